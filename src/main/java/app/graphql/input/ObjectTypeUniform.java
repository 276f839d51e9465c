/*
 * Builds an Apollo object type descriptor at class load that declares one interface, the value
 * from InterfaceTypeFoxtrot's companion, in a one-element list.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeUniform {
  public static final ObjectTypeUniformCompanion Companion = new ObjectTypeUniformCompanion(null);

  public static final ObjectType type = new ObjectType.Builder(TextDecoder.decode("")).interfaces(CollectionsKt.listOf(InterfaceTypeFoxtrot.Companion.getType())).build();
}
