/*
 * Builds an Apollo object type descriptor at class load with two interfaces, from the
 * InterfaceTypeHolder40 then InterfaceTypeCharlie companions; UnionTypeDelta reads this class's
 * companion as one of its members.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeIndiaTwo {
  public static final ObjectTypeIndiaTwoCompanion Companion = new ObjectTypeIndiaTwoCompanion(null);

  public static final ObjectType type = new ObjectType.Builder(TextDecoder.decode("")).interfaces(CollectionsKt.listOf(
          new InterfaceType[] { InterfaceTypeHolder40.Companion.getType(), InterfaceTypeCharlie.Companion.getType() })).build();
}
