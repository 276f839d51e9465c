/*
 * Holds one shared GraphQL object type, built once when the class initializes, that implements two
 * interface types: one from InterfaceTypeHolder40's getInterfaceType and one from
 * InterfaceTypeCharlie's getType.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithInterface40AndCharlieHolder {
    public static final ObjectTypeWithInterface40AndCharlieHolderCompanion companion = new ObjectTypeWithInterface40AndCharlieHolderCompanion(null);

    public static final ObjectType type;

    static {
        // Each companion read initializes its holder class first, if needed; the array order is
        // kept in the interface list.
        List listOf = CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolder40.Companion.getInterfaceType(), InterfaceTypeCharlie.Companion.getType()});
        String name = TextDecoder.decode("");
        type = new ObjectType.Builder(name).interfaces(listOf).build();
    }
}
