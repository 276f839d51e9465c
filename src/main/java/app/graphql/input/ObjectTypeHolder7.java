/*
 * Builds one Apollo ObjectType when the class loads, whose interface list holds four types in
 * order: InterfaceTypeHolderPrimary, InterfaceTypeHolderSecondary, InterfaceTypeHolderShared,
 * InterfaceTypeCharlie.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolder7 {

    public static final ObjectType objectType;

    /**
     * Created before the static block runs; each of the four holder classes is initialized when
     * its Companion is first read.
     */
    public static final ObjectTypeHolder7Companion Companion = new ObjectTypeHolder7Companion(null);

    static {
        // mask 2: key fields keep their default
        objectType = new ObjectType.Builder(TextDecoder.decode("")).interfaces(CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolderPrimary.Companion.getType(), InterfaceTypeHolderSecondary.Companion.getType(), InterfaceTypeHolderShared.Companion.getType(), InterfaceTypeCharlie.Companion.getType()})).build();
    }
}
