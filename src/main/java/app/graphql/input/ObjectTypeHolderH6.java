/*
 * Builds one Apollo ObjectType with no interfaces when the class loads, and creates a companion
 * instance next to it.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderH6 {
  public static final WrapperContentAdapter Companion = new WrapperContentAdapter(null);

  public static final ObjectType type = new ObjectType.Builder(StringDecoder.decode("")).build();
}
