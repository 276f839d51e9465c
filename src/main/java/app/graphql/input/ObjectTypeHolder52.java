package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolder52 {

    public static final ObjectType objectType;

    public static final ObjectTypeHolder52Companion Companion = new ObjectTypeHolder52Companion(null);

    static {
        // mask 2: key fields keep their default
        objectType = new ObjectType(TextDecoder.decode(""), (List) null, CollectionsKt.listOf(InterfaceTypeHolder41.Companion.getType()), 2, (kotlin.jvm.internal.DefaultConstructorMarker) null);
    }
}
