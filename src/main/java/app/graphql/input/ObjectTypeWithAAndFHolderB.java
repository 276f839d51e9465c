/*
 * Holds one shared GraphQL object type, built once when the class initializes, that implements two
 * interface types read from the InterfaceTypeHolderA and InterfaceTypeHolderF companions.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithAAndFHolderB {
    public static final ObjectTypeWithAAndFHolderBCompanion companion = new ObjectTypeWithAAndFHolderBCompanion(null);

    public static final ObjectType type;

    static {
        // The array order becomes the order of the built type's interface list.
        List listOf = CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolderA.Companion.getType(), InterfaceTypeHolderF.companion.getType()});
        String name = TextDecoder.decode("");
        type = new ObjectType.Builder(name).interfaces(listOf).build();
    }
}
