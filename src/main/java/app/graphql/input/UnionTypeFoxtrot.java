/*
 * Builds an Apollo union type descriptor at class load with two possible types, from the
 * ObjectTypeQuebecFour and ObjectTypeQuebec companions; ObjectTypeQuebec declares no interfaces.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeFoxtrot {

  public static final UnionTypeFoxtrotCompanion Companion = new UnionTypeFoxtrotCompanion(null);

  public static final UnionType type = new UnionType(
      TextDecoder.decode(""),
      new ObjectType[] { ObjectTypeQuebecFour.Companion.getType(), ObjectTypeQuebec.Companion.getType() });

}
