/*
 * Builds one shared GraphQL union type once, when the class initializes, whose two possible types
 * come from the ObjectTypeHolder17 and ObjectTypeHolderL companions.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolderD {
    public static final UnionTypeHolderDCompanion companion = new UnionTypeHolderDCompanion(null);

    public static final UnionType type;

    static {
        // The order of this array sets the union's member order.
        ObjectType[] objectTypeArr = {ObjectTypeHolder17.Companion.getObjectType(), ObjectTypeHolderL.companion.getType()};
        String name = TextDecoder.decode("");
        type = new UnionType(name, objectTypeArr);
    }
}
