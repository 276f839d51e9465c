/*
 * Builds one Apollo ObjectType when the class loads, whose interface list holds the
 * InterfaceTypeHolder55 and then InterfaceTypeHolder40 types.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolder35 {

    public static final ObjectType objectType;

    /**
     * Created before the static block runs; each referenced holder class is initialized when its
     * Companion is first read.
     */
    public static final ObjectTypeHolder35Companion Companion = new ObjectTypeHolder35Companion(null);

    static {
        // mask 2: key fields keep their default
        objectType = new ObjectType.Builder(TextDecoder.decode("")).interfaces(CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolder55.Companion.getType(), InterfaceTypeHolder40.Companion.getType()})).build();
    }
}
