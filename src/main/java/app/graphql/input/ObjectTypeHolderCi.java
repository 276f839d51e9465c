package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderCi {

    public static final CompanionCi Companion = new CompanionCi(null);
    public static final ObjectType type = new ObjectType(JavaFileObjectKt.text(""), null, null, 6, null);
}
