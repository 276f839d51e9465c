/*
 * Creates one Apollo object type at class load; its builder sets no interfaces.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderCk {

    public static final CompanionCk Companion = new CompanionCk(null);
    public static final ObjectType type = new ObjectType.Builder(JavaFileObjectKt.text("")).build();
}
