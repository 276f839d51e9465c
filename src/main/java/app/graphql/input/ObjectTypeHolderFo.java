/*
 * Declares an Apollo ObjectType that implements the interface types from InterfaceTypeHolderA and
 * InterfaceTypeHolderDo. The static block builds it once, after the companion field.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderFo {
  public static final ObjectTypeHolderFoCompanion Companion = new ObjectTypeHolderFoCompanion(null);

  public static final ObjectType type;

  static {
    // Both interface types come through the holders' Companion getters, which first trigger those
    // classes' static initialization.
    List interfaces = CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolderA.Companion.getType(), InterfaceTypeHolderDo.Companion.getType()});
    String name = StringDecoder.decode("");
    type = new ObjectType.Builder(name).interfaces(interfaces).build();
  }
}
