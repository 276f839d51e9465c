/*
 * Builds one named Apollo InterfaceType when the class loads and holds it in a static field.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceTypeHolder55 {

    public static final InterfaceType interfaceType;

    /**
     * Runs before the static block, because static initializers execute in source order.
     */
    public static final InterfaceTypeHolder55Companion Companion = new InterfaceTypeHolder55Companion(null);

    static {
        // mask 6: key fields and interfaces keep their defaults
        interfaceType = new InterfaceType.Builder(TextDecoder.decode("")).build();
    }
}
