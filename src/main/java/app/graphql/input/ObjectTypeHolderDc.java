/*
 * Builds one Apollo object type implementing two interfaces, from the InterfaceTypeHolderFd and
 * InterfaceTypeCharlie companions in that order; each companion read initializes its holder class
 * first.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderDc {

    public static final CompanionDc Companion = new CompanionDc(null);
    public static final ObjectType type = new ObjectType.Builder(JavaFileObjectKt.text("")).interfaces(CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolderFd.Companion.getType(), InterfaceTypeCharlie.Companion.getType()})).build();
}
