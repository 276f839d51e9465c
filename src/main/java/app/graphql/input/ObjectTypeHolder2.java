/*
 * Builds one Apollo ObjectType when the class loads, with a one-element interface list taken from
 * InterfaceTypeHolder41.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolder2 {

    public static final ObjectType objectType;

    /**
     * Set before the static block runs, following source order.
     */
    public static final ObjectTypeHolder2Companion Companion = new ObjectTypeHolder2Companion(null);

    static {
        // mask 2: key fields keep their default
        objectType = new ObjectType.Builder(TextDecoder.decode("")).interfaces(CollectionsKt.listOf(InterfaceTypeHolder41.Companion.getType())).build();
    }
}
