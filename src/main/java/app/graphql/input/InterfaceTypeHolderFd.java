/*
 * Builds one Apollo InterfaceType at class load. ObjectTypeHolderHc lists it among its interfaces
 * through this class's Companion.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceTypeHolderFd {
  public static final InterfaceTypeHolderFdCompanion Companion = new InterfaceTypeHolderFdCompanion(null);

  public static final InterfaceType type = new InterfaceType.Builder(StringDecoder.decode("")).build();
}
