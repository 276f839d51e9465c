/*
 * Holds an Apollo object type descriptor built at class initialization from a decoded name,
 * declaring no interfaces.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeEcho {
  public static final ObjectTypeEchoCompanion Companion = new ObjectTypeEchoCompanion(null);

  public static final ObjectType type = new ObjectType.Builder(TextDecoder.decode("")).build();
}
