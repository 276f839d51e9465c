/*
 * Builds an Apollo object type descriptor at class load with one interface from
 * InterfaceTypeHolder41's companion, the same read ObjectTypeSierra makes.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeSierraTwo {
  public static final ObjectTypeSierraTwoCompanion Companion = new ObjectTypeSierraTwoCompanion(null);

  public static final ObjectType type = new ObjectType.Builder(TextDecoder.decode("")).interfaces(CollectionsKt.listOf(InterfaceTypeHolder41.Companion.getType())).build();
}
