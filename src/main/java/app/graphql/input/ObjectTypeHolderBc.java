/*
 * Keeps one Apollo object type, built once at class load, with no interfaces.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderBc {

    public static final CompanionBc Companion = new CompanionBc(null);
    public static final ObjectType type = new ObjectType.Builder(JavaFileObjectKt.text("")).build();
}
