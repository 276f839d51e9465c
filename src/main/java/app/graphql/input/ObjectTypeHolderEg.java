/*
 * Creates one Apollo object type at class load; no interfaces are added to it.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderEg {

    public static final CompanionEg Companion = new CompanionEg(null);
    public static final ObjectType type = new ObjectType.Builder(JavaFileObjectKt.text("")).build();
}
