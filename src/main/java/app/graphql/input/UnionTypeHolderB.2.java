package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolderB {
    public static final UnionTypeHolderBCompanion companion = new UnionTypeHolderBCompanion(null);

    public static final UnionType type;

    static {
        ObjectType[] objectTypeArr = {ObjectTypeHolderW.companion.getType(), ObjectTypeHolderJ.companion.getType()};
        String name = TextDecoder.decode("");
        type = new UnionType(name, objectTypeArr);
    }
}
