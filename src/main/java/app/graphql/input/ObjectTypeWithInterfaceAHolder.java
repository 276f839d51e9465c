/*
 * Builds one shared GraphQL object type once, when the class initializes, that implements the
 * single interface type exposed by InterfaceTypeHolderA's companion.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithInterfaceAHolder {
    public static final ObjectTypeWithInterfaceAHolderCompanion companion = new ObjectTypeWithInterfaceAHolderCompanion(null);

    public static final ObjectType type;

    static {
        // The listOf call wraps that one interface type in a single-element list for the builder.
        List listOf = CollectionsKt.listOf(InterfaceTypeHolderA.Companion.getType());
        String name = TextDecoder.decode("");
        type = new ObjectType.Builder(name).interfaces(listOf).build();
    }
}
