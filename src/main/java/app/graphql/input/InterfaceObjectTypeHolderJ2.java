/*
 * Declares an Apollo ObjectType that implements three interface types, from holders 55, 11 and 40.
 * The static initializer builds it once, after the companion is created.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class InterfaceObjectTypeHolderJ2 {
  public static final InterfaceObjectTypeHolderJ2Companion Companion = new InterfaceObjectTypeHolderJ2Companion(null);

  public static final ObjectType type;

  static {
    // The list is identical to those of InterfaceObjectTypeHolderF2 and J3. Each Companion read
    // first runs that holder's static initialization.
    List interfaces = CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolder55.Companion.getInterfaceType(), InterfaceTypeHolder11.Companion.getInterfaceType(), InterfaceTypeHolder40.Companion.getInterfaceType()});
    String name = StringDecoder.decode("");
    type = new ObjectType.Builder(name).interfaces(interfaces).build();
  }
}
