/*
 * Holds one Apollo custom scalar type, created once at class load, beside a Footer companion
 * instance.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.CustomScalarType;

public abstract class CustomScalarTypeHolderE4 {

    public static final Footer Companion = new Footer(null);
    public static final CustomScalarType type = new CustomScalarType(JavaFileObjectKt.text(""), JavaFileObjectKt.text(""));
}
