/*
 * Builds one Apollo ObjectType when the class loads, whose interface list holds the
 * InterfaceTypeHolder55, InterfaceTypeHolder11 and InterfaceTypeHolder40 types in that order.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolder10 {

    public static final ObjectType objectType;

    /**
     * Assigned before the static block runs; each referenced holder class is initialized on its
     * first Companion read.
     */
    public static final ObjectTypeHolder10Companion Companion = new ObjectTypeHolder10Companion(null);

    static {
        // mask 2: key fields keep their default
        objectType = new ObjectType.Builder(TextDecoder.decode("")).interfaces(CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolder55.Companion.getType(), InterfaceTypeHolder11.Companion.getType(), InterfaceTypeHolder40.Companion.getType()})).build();
    }
}
