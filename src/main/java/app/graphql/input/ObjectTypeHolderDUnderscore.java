/*
 * Keeps one Apollo object type, built at class load with no interfaces, beside an
 * ObjectTypeHolderDUnderscoreCompanion instance.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderDUnderscore {

    public static final ObjectTypeHolderDUnderscoreCompanion Companion = new ObjectTypeHolderDUnderscoreCompanion(null);
    public static final ObjectType type = new ObjectType.Builder(JavaFileObjectKt.text("")).build();
}
