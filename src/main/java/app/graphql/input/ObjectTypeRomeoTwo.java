/*
 * Builds an Apollo object type descriptor at class load that declares one interface, the value
 * from InterfaceTypeHolder40's companion, in a one-element list.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeRomeoTwo {
  public static final ObjectTypeRomeoTwoCompanion Companion = new ObjectTypeRomeoTwoCompanion(null);

  public static final ObjectType type = new ObjectType.Builder(TextDecoder.decode("")).interfaces(CollectionsKt.listOf(InterfaceTypeHolder40.Companion.getType())).build();
}
