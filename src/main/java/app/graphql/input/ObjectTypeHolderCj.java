package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderCj {

    public static final CompanionCj Companion = new CompanionCj(null);
    public static final ObjectType type = new ObjectType(JavaFileObjectKt.text(""), null, CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolderB.Companion.getType(), InterfaceTypeHolderFd.Companion.getType(), InterfaceTypeCharlie.companion.getType()}), 2, null);
}
