/*
 * Creates one Apollo object type when the class loads; the builder adds no interfaces.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderAi {

    public static final CompanionAi Companion = new CompanionAi(null);
    public static final ObjectType type = new ObjectType.Builder(JavaFileObjectKt.text("")).build();
}
