/*
 * Holds one Apollo interface type descriptor, built once during class initialization from a name
 * produced by TextDecoder.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceTypeBravo {

  public static final InterfaceTypeBravoCompanion Companion = new InterfaceTypeBravoCompanion(null);

  public static final InterfaceType type = new InterfaceType.Builder(TextDecoder.decode("")).build();

}
