/*
 * Builds an Apollo object type descriptor at class load declaring two interfaces, from the
 * InterfaceTypeHolder40 then InterfaceTypeDelta companions; UnionTypeAlpha lists this type as its
 * only member.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeZulu {
  public static final ObjectTypeZuluCompanion Companion = new ObjectTypeZuluCompanion(null);

  public static final ObjectType type = new ObjectType.Builder(TextDecoder.decode("")).interfaces(CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolder40.Companion.getType(), InterfaceTypeDelta.Companion.getType()})).build();
}
