/*
 * Holds an Apollo object type descriptor with a decoded name and no interfaces; UnionTypeDelta
 * lists it as a member.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeDeltaTwo {
  public static final ObjectTypeDeltaTwoCompanion Companion = new ObjectTypeDeltaTwoCompanion(null);

  public static final ObjectType type = new ObjectType.Builder(TextDecoder.decode("")).build();
}
