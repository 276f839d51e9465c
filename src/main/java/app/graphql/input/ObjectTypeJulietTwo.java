/*
 * Holds an Apollo object type descriptor with a decoded name and no interfaces; UnionTypeCharlie
 * lists it first among its members.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeJulietTwo {
  public static final ObjectTypeJulietTwoCompanion Companion = new ObjectTypeJulietTwoCompanion(null);

  public static final ObjectType type = new ObjectType.Builder(TextDecoder.decode("")).build();
}
