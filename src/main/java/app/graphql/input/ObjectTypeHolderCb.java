/*
 * Builds a single Apollo object type during class initialization, with no interfaces set.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderCb {

    public static final CompanionCb Companion = new CompanionCb(null);
    public static final ObjectType type = new ObjectType.Builder(JavaFileObjectKt.text("")).build();
}
