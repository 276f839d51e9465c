package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolder60 {

    public static final ObjectType objectType;

    public static final ObjectTypeHolder60Companion Companion = new ObjectTypeHolder60Companion(null);

    static {
        // mask 6: key fields and interfaces keep their defaults
        objectType = new ObjectType.Builder(TextDecoder.decode("")).build();
    }
}
