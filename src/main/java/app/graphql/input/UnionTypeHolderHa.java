/*
 * Builds an Apollo UnionType with three possible object types, created once in the static
 * initializer after the companion field is set.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolderHa {
  public static final DetailData Companion = new DetailData(null);

  public static final UnionType type;

  static {
    // The second member is ProfileTypeC's object type, so ProfileTypeC and its
    // InterfaceTypeHolderA dependency are initialized before this union.
    ObjectType[] members = {UnionHaFirstMemberType.Companion.getType(), ProfileTypeC.Companion.getType(), UnionHaThirdMemberType.Companion.getType()};
    String name = StringDecoder.decode("");
    type = new UnionType(name, members);
  }
}
