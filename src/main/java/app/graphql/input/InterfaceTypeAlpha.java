/*
 * Holds one Apollo interface type descriptor, built once during class initialization from a name
 * produced by TextDecoder.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceTypeAlpha {

  public static final InterfaceTypeAlphaCompanion Companion = new InterfaceTypeAlphaCompanion(null);

  public static final InterfaceType type = new InterfaceType.Builder(TextDecoder.decode("")).build();

}
