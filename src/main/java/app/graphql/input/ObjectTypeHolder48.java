package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolder48 {

    public static final ObjectType objectType;

    public static final ObjectTypeHolder48Companion Companion = new ObjectTypeHolder48Companion(null);

    static {
        // mask 6: key fields and interfaces keep their defaults
        objectType = new ObjectType.Builder(TextDecoder.decode("")).build();
    }
}
