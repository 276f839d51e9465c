/*
 * Builds an Apollo union type descriptor at class load from a decoded name and ten possible object
 * types, each read from a class's Companion.getType() in array order; reading each companion
 * initializes that class first.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeBravo {

  public static final UnionTypeBravoCompanion Companion = new UnionTypeBravoCompanion(null);

  public static final UnionType type = new UnionType(
      TextDecoder.decode(""),
      new ObjectType[] { ObjectTypeTangoTwo.Companion.getType(), ObjectTypeUniformTwo.Companion.getType(), ObjectTypeVictorTwo.Companion.getType(), ObjectTypeHolder26.Companion.getType(), ObjectTypeHolder3.Companion.getType(), ObjectTypeWhiskeyTwo.Companion.getType(), ObjectTypeXrayTwo.Companion.getType(), ObjectTypeHolder5.Companion.getType(), ObjectTypeHolder30.Companion.getType(), ObjectTypeHolder51.Companion.getType() });

}
