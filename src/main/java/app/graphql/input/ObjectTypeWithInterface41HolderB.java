/*
 * Builds one shared GraphQL object type once, when the class initializes, that implements the
 * single interface type returned by InterfaceTypeHolder41's companion.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithInterface41HolderB {
    public static final ObjectTypeWithInterface41HolderBCompanion companion = new ObjectTypeWithInterface41HolderBCompanion(null);

    public static final ObjectType type;

    static {
        // The listOf call wraps that one interface type in a single-element list for the builder.
        List listOf = CollectionsKt.listOf(InterfaceTypeHolder41.Companion.getInterfaceType());
        String name = TextDecoder.decode("");
        type = new ObjectType.Builder(name).interfaces(listOf).build();
    }
}
