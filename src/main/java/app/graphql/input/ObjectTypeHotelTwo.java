/*
 * Builds an Apollo object type descriptor at class load that declares one interface, the value
 * from InterfaceTypeHotel's companion, wrapped in a one-element list.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHotelTwo {
  public static final ObjectTypeHotelTwoCompanion Companion = new ObjectTypeHotelTwoCompanion(null);

  public static final ObjectType type = new ObjectType.Builder(TextDecoder.decode("")).interfaces(CollectionsKt.listOf(InterfaceTypeHotel.Companion.getType())).build();
}
