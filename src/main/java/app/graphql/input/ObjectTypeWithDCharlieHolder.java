/*
 * Holds one shared GraphQL object type, built once when the class initializes, that implements two
 * interface types read from the InterfaceTypeHolderD and InterfaceTypeCharlie companions.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithDCharlieHolder {
    public static final ObjectTypeWithDCharlieHolderCompanion companion = new ObjectTypeWithDCharlieHolderCompanion(null);

    public static final ObjectType type;

    static {
        // Each companion read initializes its holder class first, if needed; the array order is
        // kept in the interface list.
        List listOf = CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolderD.companion.getType(), InterfaceTypeCharlie.Companion.getType()});
        String name = TextDecoder.decode("");
        type = new ObjectType.Builder(name).interfaces(listOf).build();
    }
}
