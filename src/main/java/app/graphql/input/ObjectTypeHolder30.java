package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolder30 {

    public static final ObjectType objectType;

    public static final ObjectTypeHolder30Companion Companion = new ObjectTypeHolder30Companion(null);

    static {
        // mask 2: key fields keep their default
        objectType = new ObjectType(TextDecoder.decode(""), (List) null, CollectionsKt.listOf(InterfaceTypeHolder50.Companion.getType()), 2, (kotlin.jvm.internal.DefaultConstructorMarker) null);
    }
}
