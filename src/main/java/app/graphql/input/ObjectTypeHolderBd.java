/*
 * Builds one Apollo object type at class load whose interface list holds just the type from
 * InterfaceTypeCharlie's companion.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderBd {

    public static final CompanionBd Companion = new CompanionBd(null);
    public static final ObjectType type = new ObjectType.Builder(JavaFileObjectKt.text("")).interfaces(CollectionsKt.listOf(InterfaceTypeCharlie.Companion.getType())).build();
}
