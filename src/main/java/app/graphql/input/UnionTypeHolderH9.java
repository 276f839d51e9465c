/*
 * Builds an Apollo UnionType with seven possible object types, created once in the static
 * initializer after the companion field is set.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolderH9 {
  public static final NodeHandle Companion = new NodeHandle(null);

  public static final UnionType type;

  static {
    // The fourth and seventh entries reuse UnionF9SecondMemberType and UnionF9ThirdMemberType,
    // which UnionTypeHolderF9 also lists. The UnionType constructor receives the array in this
    // order.
    ObjectType[] members = {UnionH9FirstMemberType.Companion.getType(), UnionH9SecondMemberType.Companion.getType(), UnionH9ThirdMemberType.Companion.getType(), UnionF9SecondMemberType.Companion.getType(), UnionH9FifthMemberType.Companion.getType(), UnionH9SixthMemberType.Companion.getType(), UnionF9ThirdMemberType.Companion.getType()};
    String name = StringDecoder.decode("");
    type = new UnionType(name, members);
  }
}
