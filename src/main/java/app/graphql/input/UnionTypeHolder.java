/*
 * Builds one shared GraphQL union type once, when the class initializes, whose two possible types
 * come from the ObjectTypeHolderS and ObjectTypeHolder companions.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolder {
    public static final UnionTypeHolderCompanion companion = new UnionTypeHolderCompanion(null);

    public static final UnionType type;

    static {
        // The order of this array sets the union's member order.
        ObjectType[] objectTypeArr = {ObjectTypeHolderS.companion.getType(), ObjectTypeHolder.companion.getType()};
        String name = TextDecoder.decode("");
        type = new UnionType(name, objectTypeArr);
    }
}
