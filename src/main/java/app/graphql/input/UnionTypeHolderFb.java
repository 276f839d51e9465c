/*
 * Builds an Apollo UnionType with three possible object types, created once in the static
 * initializer after the companion field is set.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolderFb {
  public static final UnionTypeHolderFbCompanion Companion = new UnionTypeHolderFbCompanion(null);

  public static final UnionType type;

  static {
    // The first member is ObjectTypeHolderHb's interface-free object type. Reading it runs Hb's
    // initialization before this union is built.
    ObjectType[] members = {ObjectTypeHolderHb.Companion.getType(), UnionFbSecondMemberType.Companion.getType(), UnionFbThirdMemberType.Companion.getType()};
    String name = StringDecoder.decode("");
    type = new UnionType(name, members);
  }
}
