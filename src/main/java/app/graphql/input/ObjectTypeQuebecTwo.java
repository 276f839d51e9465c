/*
 * Holds one Apollo object type descriptor, built during class initialization from a decoded name,
 * declaring no interfaces.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeQuebecTwo {
  public static final ObjectTypeQuebecTwoCompanion Companion = new ObjectTypeQuebecTwoCompanion(null);

  public static final ObjectType type = new ObjectType.Builder(TextDecoder.decode("")).build();
}
