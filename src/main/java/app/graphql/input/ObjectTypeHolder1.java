/*
 * Builds one Apollo ObjectType when the class loads, named through TextDecoder.decode, whose
 * interface list holds the InterfaceTypeHolder40 and InterfaceTypeCharlie types in that order.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolder1 {

    public static final ObjectType objectType;

    /**
     * Created before the static block runs; that block reads other holders' Companion fields,
     * which initializes those classes first.
     */
    public static final ObjectTypeHolder1Companion Companion = new ObjectTypeHolder1Companion(null);

    static {
        // mask 2: key fields keep their default
        objectType = new ObjectType.Builder(TextDecoder.decode("")).interfaces(CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolder40.Companion.getType(), InterfaceTypeCharlie.Companion.getType()})).build();
    }
}
