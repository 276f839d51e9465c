/*
 * Builds an Apollo union type descriptor at class load with three possible types, the companion
 * values of ObjectTypeHolder60, ObjectTypeHolder14 and ObjectTypeRomeoFour, in that order.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeGolf {

  public static final UnionTypeGolfCompanion Companion = new UnionTypeGolfCompanion(null);

  public static final UnionType type = new UnionType(
      TextDecoder.decode(""),
      new ObjectType[] { ObjectTypeHolder60.Companion.getType(), ObjectTypeHolder14.Companion.getType(), ObjectTypeRomeoFour.Companion.getType() });

}
