/*
 * Builds one Apollo InterfaceType at class load. ObjectTypeHolderFc, Ij and Ik reach it through
 * this class's Companion.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceTypeHolderHd {
  public static final InterfaceTypeHolderHdCompanion Companion = new InterfaceTypeHolderHdCompanion(null);

  public static final InterfaceType type = new InterfaceType.Builder(StringDecoder.decode("")).build();
}
