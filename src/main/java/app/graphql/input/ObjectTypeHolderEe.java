/*
 * Builds one Apollo object type declaring three interfaces, from the InterfaceTypeHolder40,
 * InterfaceTypeHolder18 and InterfaceTypeBravo companions in that order; reading each companion
 * initializes its class first.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderEe {

    public static final CompanionEe Companion = new CompanionEe(null);
    public static final ObjectType type = new ObjectType.Builder(JavaFileObjectKt.text("")).interfaces(CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolder40.Companion.getType(), InterfaceTypeHolder18.Companion.getType(), InterfaceTypeBravo.Companion.getType()})).build();
}
