/*
 * Builds an Apollo union type descriptor at class load from a decoded name and sixteen possible
 * object types, each read from a class's companion and passed in array order.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHotel {

  public static final UnionTypeHotelCompanion Companion = new UnionTypeHotelCompanion(null);

  /**
   * Four members, ObjectTypeIndia, ObjectTypeAlphaTwo, ObjectTypeKilo and ObjectTypeHotel, are
   * built alongside this class with decoded names and no interfaces; reading each companion runs
   * that class's static initializer before this union is constructed.
   */
  public static final UnionType type = new UnionType(
      TextDecoder.decode(""),
      new ObjectType[] { ObjectTypeSierraFour.Companion.getType(), ObjectTypeTangoFour.Companion.getType(), ObjectTypeHolder48.Companion.getType(), ObjectTypeUniformFour.Companion.getType(), ObjectTypeVictorFour.Companion.getType(), ObjectTypeIndia.Companion.getType(), ObjectTypeWhiskeyFour.Companion.getType(), ObjectTypeAlphaTwo.Companion.getType(), ObjectTypeHolder29.Companion.getType(), ObjectTypeHolder49.Companion.getType(), ObjectTypeHolder4.Companion.getType(), ObjectTypeKilo.Companion.getType(), ObjectTypeHolder6.Companion.getType(), ObjectTypeXrayFour.Companion.getType(), ObjectTypeHotel.Companion.getType(), ObjectTypeHolder31.Companion.getType() });

}
