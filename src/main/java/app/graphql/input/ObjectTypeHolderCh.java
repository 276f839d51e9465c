/*
 * Builds one Apollo object type at class load that implements a single interface, taken from
 * InterfaceTypeHolder41's companion.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderCh {

    public static final CompanionCh Companion = new CompanionCh(null);
    public static final ObjectType type = new ObjectType.Builder(JavaFileObjectKt.text("")).interfaces(CollectionsKt.listOf(InterfaceTypeHolder41.Companion.getType())).build();
}
