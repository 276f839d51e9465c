/*
 * Holds an Apollo interface type descriptor built at class load from a decoded name;
 * ObjectTypeBravo, ObjectTypeLima, ObjectTypeNovemberTwo and ObjectTypeIndiaTwo read it through
 * its companion.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceTypeCharlie {

  public static final InterfaceTypeCharlieCompanion Companion = new InterfaceTypeCharlieCompanion(null);

  public static final InterfaceType type = new InterfaceType.Builder(TextDecoder.decode("")).build();

}
