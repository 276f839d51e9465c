/*
 * Builds one Apollo object type declaring three interfaces, read from InterfaceTypeHolderB's
 * lowercase companion field and then the InterfaceTypeHolderFd and InterfaceTypeCharlie Companion
 * fields, in that order.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderCj {

    public static final CompanionCj Companion = new CompanionCj(null);
    public static final ObjectType type = new ObjectType.Builder(JavaFileObjectKt.text("")).interfaces(CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolderB.companion.getType(), InterfaceTypeHolderFd.Companion.getType(), InterfaceTypeCharlie.Companion.getType()})).build();
}
