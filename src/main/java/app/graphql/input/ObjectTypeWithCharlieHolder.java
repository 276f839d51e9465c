/*
 * Builds one shared GraphQL object type once, when the class initializes, that implements the
 * single interface type exposed by InterfaceTypeCharlie's companion.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithCharlieHolder {
    public static final ObjectTypeWithCharlieHolderCompanion companion = new ObjectTypeWithCharlieHolderCompanion(null);

    public static final ObjectType type;

    static {
        // The listOf call wraps that one interface type in a single-element list for the builder.
        List listOf = CollectionsKt.listOf(InterfaceTypeCharlie.Companion.getType());
        String name = TextDecoder.decode("");
        type = new ObjectType.Builder(name).interfaces(listOf).build();
    }
}
