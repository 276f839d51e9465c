/*
 * Builds one Apollo object type during static initialization, with no interfaces declared.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderD9 {

    public static final CompanionD9 Companion = new CompanionD9(null);
    public static final ObjectType type = new ObjectType.Builder(JavaFileObjectKt.text("")).build();
}
