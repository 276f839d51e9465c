/*
 * Holds one shared GraphQL object type with no interfaces set, built once when the class
 * initializes from a decoded name.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderD {
    public static final ObjectTypeHolderDCompanion companion = new ObjectTypeHolderDCompanion(null);

    public static final ObjectType type;

    static {
        String name = TextDecoder.decode("");
        type = new ObjectType.Builder(name).build();
    }
}
