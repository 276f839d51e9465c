/*
 * Creates one Apollo CustomScalarType when the class loads, from two TextDecoder.decode results.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.CustomScalarType;

public abstract class ScalarTypeHolder45 {

    public static final CustomScalarType scalarType;

    public static final ScalarTypeHolder45Companion Companion = new ScalarTypeHolder45Companion(null);

    static {
        // Apollo takes the schema name first and the mapped class name second.
        scalarType = new CustomScalarType(TextDecoder.decode(""), TextDecoder.decode(""));
    }
}
