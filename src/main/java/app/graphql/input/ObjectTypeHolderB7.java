/*
 * Builds one Apollo object type when the class loads, with no interfaces declared.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderB7 {

    public static final CompanionB7 Companion = new CompanionB7(null);
    public static final ObjectType type = new ObjectType.Builder(JavaFileObjectKt.text("")).build();
}
