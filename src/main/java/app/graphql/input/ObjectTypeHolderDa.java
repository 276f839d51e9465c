/*
 * Builds one Apollo object type at class load whose single declared interface is the type from
 * InterfaceTypeHolderA's companion.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderDa {

    public static final CompanionDa Companion = new CompanionDa(null);
    public static final ObjectType type = new ObjectType.Builder(JavaFileObjectKt.text("")).interfaces(CollectionsKt.listOf(InterfaceTypeHolderA.Companion.getType())).build();
}
