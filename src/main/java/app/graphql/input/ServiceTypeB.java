/*
 * Declares an Apollo ObjectType whose only interface comes from InterfaceTypeHolderA, built once
 * in the static initializer after the companion field is set.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ServiceTypeB {
  public static final ServiceTypeBCompanion Companion = new ServiceTypeBCompanion(null);

  public static final ObjectType type;

  static {
    // For a single argument, listOf yields a read-only one-element list.
    List interfaces = CollectionsKt.listOf(InterfaceTypeHolderA.Companion.getType());
    String name = StringDecoder.decode("");
    type = new ObjectType.Builder(name).interfaces(interfaces).build();
  }
}
