/*
 * Builds one shared GraphQL union type once, when the class initializes, whose two possible types
 * come from the ObjectTypeHolder16 and ObjectTypeHolderD companions.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolderC {
    public static final UnionTypeHolderCCompanion companion = new UnionTypeHolderCCompanion(null);

    public static final UnionType type;

    static {
        // The order of this array sets the union's member order.
        ObjectType[] objectTypeArr = {ObjectTypeHolder16.Companion.getObjectType(), ObjectTypeHolderD.companion.getType()};
        String name = TextDecoder.decode("");
        type = new UnionType(name, objectTypeArr);
    }
}
