package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolder49 {

    public static final ObjectType objectType;

    public static final ObjectTypeHolder49Companion Companion = new ObjectTypeHolder49Companion(null);

    static {
        // mask 6: key fields and interfaces keep their defaults
        objectType = new ObjectType.Builder(TextDecoder.decode("")).build();
    }
}
