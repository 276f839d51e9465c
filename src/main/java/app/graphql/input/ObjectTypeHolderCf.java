/*
 * Builds one Apollo object type at class load, declaring as its only interface the type from
 * InterfaceTypeCharlie's companion.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderCf {

    public static final CompanionCf Companion = new CompanionCf(null);
    public static final ObjectType type = new ObjectType.Builder(JavaFileObjectKt.text("")).interfaces(CollectionsKt.listOf(InterfaceTypeCharlie.Companion.getType())).build();
}
