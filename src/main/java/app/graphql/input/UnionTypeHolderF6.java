/*
 * Builds an Apollo UnionType with two possible object types, created once in the static
 * initializer after the companion field is set.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolderF6 {
  public static final UnionTypeHolderF6Companion Companion = new UnionTypeHolderF6Companion(null);

  public static final UnionType type;

  static {
    // UnionType receives its possible types in this array order. Reading each Companion
    // initializes that member class first.
    ObjectType[] members = {UnionF6FirstMemberType.Companion.getType(), UnionF6SecondMemberType.Companion.getType()};
    String name = StringDecoder.decode("");
    type = new UnionType(name, members);
  }
}
