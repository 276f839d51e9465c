/*
 * Declares an Apollo ObjectType that implements two interface types, from holder 40 and
 * InterfaceTypeBravo. The static block builds it once, after the companion field is set.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderGg {
  public static final ObjectTypeHolderGgCompanion Companion = new ObjectTypeHolderGgCompanion(null);

  public static final ObjectType type;

  static {
    // The list keeps the array order. Reading each Companion runs that holder's static
    // initialization first.
    List interfaces = CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolder40.Companion.getInterfaceType(), InterfaceTypeBravo.Companion.getType()});
    String name = StringDecoder.decode("");
    type = new ObjectType.Builder(name).interfaces(interfaces).build();
  }
}
