package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolder51 {

    public static final ObjectType objectType;

    public static final ObjectTypeHolder51Companion Companion = new ObjectTypeHolder51Companion(null);

    static {
        // mask 2: key fields keep their default
        objectType = new ObjectType(TextDecoder.decode(""), (List) null, CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolder40.Companion.getType(), InterfaceTypeBravo.companion.getType()}), 2, (kotlin.jvm.internal.DefaultConstructorMarker) null);
    }
}
