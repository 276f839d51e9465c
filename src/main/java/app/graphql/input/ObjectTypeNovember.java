/*
 * Builds an Apollo object type descriptor at class load declaring four interfaces, the companion
 * values of InterfaceTypeHolder55, InterfaceTypeHolder11, InterfaceTypeHolder40 and
 * InterfaceTypeEcho in that order; UnionTypeDelta reads this class's companion as a member.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeNovember {
  public static final ObjectTypeNovemberCompanion Companion = new ObjectTypeNovemberCompanion(null);

  public static final ObjectType type = new ObjectType.Builder(TextDecoder.decode("")).interfaces(CollectionsKt.listOf(
          new InterfaceType[] { InterfaceTypeHolder55.Companion.getType(), InterfaceTypeHolder11.Companion.getType(), InterfaceTypeHolder40.Companion.getType(), InterfaceTypeEcho.Companion.getType() })).build();
}
