/*
 * Builds an Apollo object type descriptor at class load that declares one interface, the value
 * from InterfaceTypeHolder41's companion, in a one-element list.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeSierra {
  public static final ObjectTypeSierraCompanion Companion = new ObjectTypeSierraCompanion(null);

  public static final ObjectType type = new ObjectType.Builder(TextDecoder.decode("")).interfaces(CollectionsKt.listOf(InterfaceTypeHolder41.Companion.getType())).build();
}
