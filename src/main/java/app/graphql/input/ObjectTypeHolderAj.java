/*
 * Keeps a single prebuilt Apollo object type with no interfaces, alongside its CompanionAj
 * instance.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderAj {

    public static final CompanionAj Companion = new CompanionAj(null);
    public static final ObjectType type = new ObjectType.Builder(JavaFileObjectKt.text("")).build();
}
