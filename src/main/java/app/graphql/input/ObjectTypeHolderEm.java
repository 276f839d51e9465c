/*
 * Declares an Apollo ObjectType that implements only InterfaceTypeHolder40's interface type. The
 * static initializer builds it once, after the companion is assigned.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderEm {
  public static final ObjectTypeHolderEmCompanion Companion = new ObjectTypeHolderEmCompanion(null);

  public static final ObjectType type;

  static {
    // For a single argument, listOf yields a read-only one-element list.
    List interfaces = CollectionsKt.listOf(InterfaceTypeHolder40.Companion.getInterfaceType());
    String name = StringDecoder.decode("");
    type = new ObjectType.Builder(name).interfaces(interfaces).build();
  }
}
