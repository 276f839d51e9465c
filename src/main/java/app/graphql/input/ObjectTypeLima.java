/*
 * Builds an Apollo object type descriptor at class load with one interface, from
 * InterfaceTypeCharlie's companion; UnionTypeDelta reads this class's companion as a member.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeLima {
  public static final ObjectTypeLimaCompanion Companion = new ObjectTypeLimaCompanion(null);

  public static final ObjectType type = new ObjectType.Builder(TextDecoder.decode("")).interfaces(CollectionsKt.listOf(InterfaceTypeCharlie.Companion.getType())).build();
}
