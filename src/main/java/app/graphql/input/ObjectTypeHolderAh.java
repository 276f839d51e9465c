/*
 * Builds one Apollo object type implementing two interfaces, from the InterfaceTypeHolder40 and
 * InterfaceTypeCharlie companions in that order; reading each companion initializes its class
 * first.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderAh {

    public static final CompanionAh Companion = new CompanionAh(null);
    public static final ObjectType type = new ObjectType.Builder(JavaFileObjectKt.text("")).interfaces(CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolder40.Companion.getType(), InterfaceTypeCharlie.Companion.getType()})).build();
}
