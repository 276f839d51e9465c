package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeOscar {
  public static final ObjectTypeOscarCompanion Companion = new ObjectTypeOscarCompanion(null);

  public static final ObjectType type = new ObjectType(
      TextDecoder.decode(""),
      null,
      CollectionsKt.listOf(InterfaceTypeHolder40.Companion.getType()),
      2,
      null);
}
