package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolderDd {

    public static final CompanionDd Companion = new CompanionDd(null);
    public static final UnionType type;

    static {
        ObjectType[] objectTypeArr = {ObjectTypeHolderQ.Companion.getType(), ObjectTypeHolderBc.Companion.getType(), ObjectTypeQuebecTwo.companion.getType(), ObjectTypeJuliet.companion.getType(), ObjectTypeBravoTwo.companion.getType(), ObjectTypeHolderI.Companion.getType(), ObjectTypePapaTwo.companion.getType()};
        type = new UnionType(JavaFileObjectKt.text(""), objectTypeArr);
    }
}
