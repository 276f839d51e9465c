/*
 * Builds one Apollo object type at class load declaring a single interface, the one returned by
 * InterfaceTypeHolder41's companion.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderAm {

    public static final CompanionAm Companion = new CompanionAm(null);
    public static final ObjectType type = new ObjectType.Builder(JavaFileObjectKt.text("")).interfaces(CollectionsKt.listOf(InterfaceTypeHolder41.Companion.getType())).build();
}
