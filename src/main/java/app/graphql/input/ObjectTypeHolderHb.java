/*
 * Builds one Apollo ObjectType with no interfaces at class load. UnionTypeHolderFb takes it as its
 * first union member through this class's Companion.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderHb {
  public static final ObjectTypeHolderHbCompanion Companion = new ObjectTypeHolderHbCompanion(null);

  public static final ObjectType type = new ObjectType.Builder(StringDecoder.decode("")).build();
}
