/*
 * Builds one Apollo object type declaring three interfaces, from the InterfaceTypeHolder55,
 * InterfaceTypeHolder11 and InterfaceTypeHolder40 companions in that order, beside an
 * ItemPayloadAdapter companion instance.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderB3 {

    public static final ItemPayloadAdapter Companion = new ItemPayloadAdapter(null);
    public static final ObjectType type = new ObjectType.Builder(JavaFileObjectKt.text("")).interfaces(CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolder55.Companion.getType(), InterfaceTypeHolder11.Companion.getType(), InterfaceTypeHolder40.Companion.getType()})).build();
}
