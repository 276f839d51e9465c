/*
 * Declares an Apollo ObjectType whose only interface comes from InterfaceTypeCharlie. The static
 * initializer builds it once, after the companion is assigned.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderGl {
  public static final ObjectTypeHolderGlCompanion Companion = new ObjectTypeHolderGlCompanion(null);

  public static final ObjectType type;

  static {
    // For a single argument, listOf yields a read-only one-element list.
    List interfaces = CollectionsKt.listOf(InterfaceTypeCharlie.Companion.getType());
    String name = StringDecoder.decode("");
    type = new ObjectType.Builder(name).interfaces(interfaces).build();
  }
}
