package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolder14 {

    public static final ObjectType objectType;

    public static final ObjectTypeHolder14Companion Companion = new ObjectTypeHolder14Companion(null);

    static {
        // mask 6: key fields and interfaces keep their defaults
        objectType = new ObjectType.Builder(TextDecoder.decode("")).build();
    }
}
