/*
 * Holds one shared GraphQL custom scalar type, built once when the class initializes, from two
 * decoded strings: its name and class name.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.CustomScalarType;

public abstract class CustomScalarTypeHolder {
    public static final CustomScalarTypeHolderCompanion companion = new CustomScalarTypeHolderCompanion(null);

    public static final CustomScalarType type;

    static {
        String name = TextDecoder.decode("");
        type = new CustomScalarType(name, TextDecoder.decode(""));
    }
}
