package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceTypeHolder11 {

    public static final InterfaceType interfaceType;

    public static final InterfaceTypeHolder11Companion Companion = new InterfaceTypeHolder11Companion(null);

    static {
        // mask 6: key fields and interfaces keep their defaults
        interfaceType = new InterfaceType(TextDecoder.decode(""), (java.util.List) null, (java.util.List) null, 6, (kotlin.jvm.internal.DefaultConstructorMarker) null);
    }
}
