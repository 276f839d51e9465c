/*
 * Holds one Apollo object type descriptor, built during class initialization from a decoded name,
 * declaring no interfaces.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeCharlieTwo {
  public static final ObjectTypeCharlieTwoCompanion Companion = new ObjectTypeCharlieTwoCompanion(null);

  public static final ObjectType type = new ObjectType.Builder(TextDecoder.decode("")).build();
}
