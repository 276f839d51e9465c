/*
 * Builds one shared GraphQL union type once, when the class initializes, from four object types,
 * two of which are the types built by ObjectTypeWithAAndFHolder and ObjectTypeWithAAndFHolderB.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolderE {
    public static final UnionTypeHolderECompanion companion = new UnionTypeHolderECompanion(null);

    public static final UnionType type;

    static {
        // Each companion read initializes its holder class first, if needed; the array order sets
        // the union's member order.
        ObjectType[] objectTypeArr = {ObjectTypeHolder20.Companion.getObjectType(), ObjectTypeHolderX.companion.getType(), ObjectTypeWithAAndFHolder.companion.getType(), ObjectTypeWithAAndFHolderB.companion.getType()};
        String name = TextDecoder.decode("");
        type = new UnionType(name, objectTypeArr);
    }
}
