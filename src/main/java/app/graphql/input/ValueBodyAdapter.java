/*
 * Builds an Apollo UnionType with three possible object types, created once in the static
 * initializer after the companion field is set.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class ValueBodyAdapter {
  public static final ItemResult Companion = new ItemResult(null);

  public static final UnionType type;

  static {
    // UnionType receives its possible types in this array order. Reading each Companion
    // initializes that member class first.
    ObjectType[] members = {UnionH8FirstMemberType.Companion.getType(), UnionH8SecondMemberType.Companion.getType(), UnionH8ThirdMemberType.Companion.getType()};
    String name = StringDecoder.decode("");
    type = new UnionType(name, members);
  }
}
