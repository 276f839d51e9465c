/*
 * Holds an Apollo object type descriptor with a decoded name and no interfaces; UnionTypeFoxtrot
 * lists it second.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeQuebec {
  public static final ObjectTypeQuebecCompanion Companion = new ObjectTypeQuebecCompanion(null);

  public static final ObjectType type = new ObjectType.Builder(TextDecoder.decode("")).build();
}
