/*
 * Holds one shared GraphQL interface type with no interfaces set, built once when the class
 * initializes from a decoded name.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceTypeHolderC {
    public static final InterfaceTypeHolderCCompanion companion = new InterfaceTypeHolderCCompanion(null);

    public static final InterfaceType type;

    static {
        String name = TextDecoder.decode("");
        type = new InterfaceType.Builder(name).build();
    }
}
