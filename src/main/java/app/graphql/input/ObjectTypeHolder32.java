package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolder32 {

    public static final ObjectType objectType;

    public static final ObjectTypeHolder32Companion Companion = new ObjectTypeHolder32Companion(null);

    static {
        // mask 2: key fields keep their default
        objectType = new ObjectType(TextDecoder.decode(""), (List) null, CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolder40.Companion.getType(), InterfaceTypeHolderShared.Companion.getType(), InterfaceTypeCharlie.companion.getType()}), 2, (kotlin.jvm.internal.DefaultConstructorMarker) null);
    }
}
