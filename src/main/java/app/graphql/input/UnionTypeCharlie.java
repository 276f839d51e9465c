/*
 * Builds an Apollo union type descriptor with three possible types, the companion values of
 * ObjectTypeJulietTwo, ServiceTypeB and ObjectTypeYankeeTwo; ServiceTypeB's getType must yield an
 * ObjectType to fit the array.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeCharlie {

  public static final UnionTypeCharlieCompanion Companion = new UnionTypeCharlieCompanion(null);

  public static final UnionType type = new UnionType(
      TextDecoder.decode(""),
      new ObjectType[] { ObjectTypeJulietTwo.Companion.getType(), ServiceTypeB.Companion.getType(), ObjectTypeYankeeTwo.Companion.getType() });

}
