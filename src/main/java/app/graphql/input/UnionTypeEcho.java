/*
 * Builds an Apollo union type descriptor at class load with two possible types, the values from
 * the ObjectTypeOscarFour and ObjectTypePapaFour companions, in that order.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeEcho {

  public static final UnionTypeEchoCompanion Companion = new UnionTypeEchoCompanion(null);

  public static final UnionType type = new UnionType(
      TextDecoder.decode(""),
      new ObjectType[] { ObjectTypeOscarFour.Companion.getType(), ObjectTypePapaFour.Companion.getType() });

}
