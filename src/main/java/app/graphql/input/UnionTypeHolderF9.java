/*
 * Builds an Apollo UnionType with three possible object types, created once in the static
 * initializer after the companion field is set.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolderF9 {
  public static final UnionTypeHolderF9Companion Companion = new UnionTypeHolderF9Companion(null);

  public static final UnionType type;

  static {
    // The second and third members are also members of UnionTypeHolderH9. UnionType takes the
    // members in this array order.
    ObjectType[] members = {UnionF9FirstMemberType.Companion.getType(), UnionF9SecondMemberType.Companion.getType(), UnionF9ThirdMemberType.Companion.getType()};
    String name = StringDecoder.decode("");
    type = new UnionType(name, members);
  }
}
