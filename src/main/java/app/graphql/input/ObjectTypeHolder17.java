package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolder17 {

    public static final ObjectType objectType;

    public static final ObjectTypeHolder17Companion Companion = new ObjectTypeHolder17Companion(null);

    static {
        // mask 6: key fields and interfaces keep their defaults
        objectType = new ObjectType.Builder(TextDecoder.decode("")).build();
    }
}
