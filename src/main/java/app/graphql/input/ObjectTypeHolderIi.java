/*
 * Builds one Apollo ObjectType with no interfaces once, at class load, and creates its companion
 * instance just before it.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderIi {
  public static final ObjectTypeHolderIiCompanion Companion = new ObjectTypeHolderIiCompanion(null);

  public static final ObjectType type = new ObjectType.Builder(StringDecoder.decode("")).build();
}
