/*
 * Creates one Apollo CustomScalarType when the class loads, from two TextDecoder.decode results.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.CustomScalarType;

public abstract class ScalarTypeHolder44 {

    public static final CustomScalarType scalarType;

    public static final ScalarTypeHolder44Companion Companion = new ScalarTypeHolder44Companion(null);

    static {
        // Apollo takes the schema name first and the mapped class name second.
        scalarType = new CustomScalarType(TextDecoder.decode(""), TextDecoder.decode(""));
    }
}
