/*
 * Builds an Apollo object type descriptor at class load that declares a single interface, the
 * value from InterfaceTypeCharlie's companion.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeBravo {
  public static final ObjectTypeBravoCompanion Companion = new ObjectTypeBravoCompanion(null);

  public static final ObjectType type = new ObjectType.Builder(TextDecoder.decode("")).interfaces(CollectionsKt.listOf(InterfaceTypeCharlie.Companion.getType())).build();
}
