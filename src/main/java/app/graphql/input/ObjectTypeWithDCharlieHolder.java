package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithDCharlieHolder {
    public static final ObjectTypeWithDCharlieHolderCompanion companion = new ObjectTypeWithDCharlieHolderCompanion(null);

    public static final ObjectType type;

    static {
        List listOf = CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolderD.companion.getType(), InterfaceTypeCharlie.companion.getType()});
        String name = TextDecoder.decode("");
        type = new ObjectType(name, null, listOf, 2, null);
    }
}
