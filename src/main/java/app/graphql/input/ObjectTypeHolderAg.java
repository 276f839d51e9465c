/*
 * Builds one Apollo object type at class load with no interfaces declared on it.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderAg {

    public static final CompanionAg Companion = new CompanionAg(null);
    public static final ObjectType type = new ObjectType.Builder(JavaFileObjectKt.text("")).build();
}
