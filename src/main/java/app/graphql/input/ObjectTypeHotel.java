/*
 * Holds an Apollo object type descriptor with a decoded name and no interfaces; UnionTypeHotel
 * lists it as a member.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHotel {
  public static final ObjectTypeHotelCompanion Companion = new ObjectTypeHotelCompanion(null);

  public static final ObjectType type = new ObjectType.Builder(TextDecoder.decode("")).build();
}
