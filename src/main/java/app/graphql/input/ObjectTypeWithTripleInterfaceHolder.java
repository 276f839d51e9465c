/*
 * Holds one shared GraphQL object type, built once when the class initializes, that implements
 * three interface types returned by the companions of InterfaceTypeHolder55, InterfaceTypeHolder11
 * and InterfaceTypeHolder40.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithTripleInterfaceHolder {
    public static final ObjectTypeWithTripleInterfaceHolderCompanion companion = new ObjectTypeWithTripleInterfaceHolderCompanion(null);

    public static final ObjectType type;

    static {
        // Each getInterfaceType call initializes its holder class first, if needed, and the
        // interface list keeps the order 55, 11, 40.
        List listOf = CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolder55.Companion.getInterfaceType(), InterfaceTypeHolder11.Companion.getInterfaceType(), InterfaceTypeHolder40.Companion.getInterfaceType()});
        String name = TextDecoder.decode("");
        type = new ObjectType.Builder(name).interfaces(listOf).build();
    }
}
