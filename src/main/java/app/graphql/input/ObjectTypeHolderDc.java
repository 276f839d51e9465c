package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderDc {

    public static final CompanionDc Companion = new CompanionDc(null);
    public static final ObjectType type = new ObjectType(JavaFileObjectKt.text(""), null, CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolderFd.Companion.getType(), InterfaceTypeCharlie.companion.getType()}), 2, null);
}
