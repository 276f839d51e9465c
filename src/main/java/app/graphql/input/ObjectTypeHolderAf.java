package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderAf {

    public static final CompanionAf Companion = new CompanionAf(null);
    public static final ObjectType type = new ObjectType(JavaFileObjectKt.text(""), null, CollectionsKt.listOf(InterfaceTypeCharlie.companion.getType()), 2, null);
}
