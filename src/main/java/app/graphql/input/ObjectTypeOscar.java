/*
 * Builds an Apollo object type descriptor at class load that declares one interface, the value
 * from InterfaceTypeHolder40's companion.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeOscar {
  public static final ObjectTypeOscarCompanion Companion = new ObjectTypeOscarCompanion(null);

  public static final ObjectType type = new ObjectType.Builder(TextDecoder.decode("")).interfaces(CollectionsKt.listOf(InterfaceTypeHolder40.Companion.getType())).build();
}
