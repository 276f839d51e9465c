/*
 * Builds an Apollo object type descriptor at class load declaring two interfaces, from the
 * InterfaceTypeHolder40 and InterfaceTypeDelta companions, the same companion reads ObjectTypeZulu
 * makes.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeGolf {
  public static final ObjectTypeGolfCompanion Companion = new ObjectTypeGolfCompanion(null);

  public static final ObjectType type = new ObjectType.Builder(TextDecoder.decode("")).interfaces(CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolder40.Companion.getType(), InterfaceTypeDelta.Companion.getType()})).build();
}
