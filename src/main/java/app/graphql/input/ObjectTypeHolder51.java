/*
 * Builds one Apollo ObjectType when the class loads, whose interface list holds the
 * InterfaceTypeHolder40 and InterfaceTypeBravo types in that order.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolder51 {

    public static final ObjectType objectType;

    /**
     * Created before the static block runs; reading each Companion there initializes that holder
     * class first.
     */
    public static final ObjectTypeHolder51Companion Companion = new ObjectTypeHolder51Companion(null);

    static {
        // mask 2: key fields keep their default
        objectType = new ObjectType.Builder(TextDecoder.decode("")).interfaces(CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolder40.Companion.getType(), InterfaceTypeBravo.Companion.getType()})).build();
    }
}
