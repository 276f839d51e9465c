/*
 * Declares an Apollo ObjectType that implements four interface types, built once at class
 * initialization after the companion field is set.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class InterfaceObjectTypeHolderF3 {
  public static final InterfaceObjectTypeHolderF3Companion Companion = new InterfaceObjectTypeHolderF3Companion(null);

  public static final ObjectType type;

  static {
    // The list matches FieldAdapter's interface list element for element, so edits to one object
    // type's interfaces do not carry over to the other. Touching each holder's Companion
    // initializes that holder first.
    List interfaces = CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolder55.Companion.getInterfaceType(), InterfaceTypeHolderZ2.Companion.getType(), InterfaceTypeHolder11.Companion.getInterfaceType(), InterfaceTypeHolder40.Companion.getInterfaceType()});
    String name = StringDecoder.decode("");
    type = new ObjectType.Builder(name).interfaces(interfaces).build();
  }
}
