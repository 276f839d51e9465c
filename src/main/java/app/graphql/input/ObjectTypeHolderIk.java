/*
 * Declares an Apollo ObjectType that implements three interface types: holder 40,
 * InterfaceTypeHolderHd and InterfaceTypeCharlie. It is built once, after the companion is set.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderIk {
  public static final ObjectTypeHolderIkCompanion Companion = new ObjectTypeHolderIkCompanion(null);

  public static final ObjectType type;

  static {
    // The order is the same as in ObjectTypeHolderFc's list. Each Companion read runs that class's
    // static initialization first.
    List interfaces = CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolder40.Companion.getInterfaceType(), InterfaceTypeHolderHd.Companion.getType(), InterfaceTypeCharlie.Companion.getType()});
    String name = StringDecoder.decode("");
    type = new ObjectType.Builder(name).interfaces(interfaces).build();
  }
}
