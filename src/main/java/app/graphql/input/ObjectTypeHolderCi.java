/*
 * Keeps one Apollo object type with no interfaces, made once when the class loads.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderCi {

    public static final CompanionCi Companion = new CompanionCi(null);
    public static final ObjectType type = new ObjectType.Builder(JavaFileObjectKt.text("")).build();
}
