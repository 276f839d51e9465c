/*
 * Builds one Apollo object type declaring the single interface from InterfaceTypeHolder40's
 * companion, stored beside a FieldDataA companion instance.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderBa {

    public static final FieldDataA Companion = new FieldDataA(null);
    public static final ObjectType type = new ObjectType.Builder(JavaFileObjectKt.text("")).interfaces(CollectionsKt.listOf(InterfaceTypeHolder40.Companion.getType())).build();
}
