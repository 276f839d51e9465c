package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderBd {

    public static final CompanionBd Companion = new CompanionBd(null);
    public static final ObjectType type = new ObjectType(JavaFileObjectKt.text(""), null, CollectionsKt.listOf(InterfaceTypeCharlie.companion.getType()), 2, null);
}
