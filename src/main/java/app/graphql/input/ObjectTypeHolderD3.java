/*
 * Builds one Apollo object type at class load whose four interfaces come from the
 * InterfaceTypeHolder55, InterfaceTypeHolder11, InterfaceTypeHolder40 and InterfaceTypeHolderFd
 * companions, kept in that listed order.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderD3 {

    public static final CompanionD3 Companion = new CompanionD3(null);
    public static final ObjectType type = new ObjectType.Builder(JavaFileObjectKt.text("")).interfaces(CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolder55.Companion.getType(), InterfaceTypeHolder11.Companion.getType(), InterfaceTypeHolder40.Companion.getType(), InterfaceTypeHolderFd.Companion.getType()})).build();
}
