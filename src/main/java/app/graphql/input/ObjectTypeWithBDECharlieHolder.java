/*
 * Holds one shared GraphQL object type, built once when the class initializes, that implements
 * four interface types read from the companions of InterfaceTypeHolderB, InterfaceTypeHolderD,
 * InterfaceTypeHolderE and InterfaceTypeCharlie.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithBDECharlieHolder {
    public static final ObjectTypeWithBDECharlieHolderCompanion companion = new ObjectTypeWithBDECharlieHolderCompanion(null);

    public static final ObjectType type;

    static {
        // Each companion read initializes its holder class first, if needed; the array order is
        // kept in the interface list.
        List listOf = CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolderB.companion.getType(), InterfaceTypeHolderD.companion.getType(), InterfaceTypeHolderE.companion.getType(), InterfaceTypeCharlie.Companion.getType()});
        String name = TextDecoder.decode("");
        type = new ObjectType.Builder(name).interfaces(listOf).build();
    }
}
