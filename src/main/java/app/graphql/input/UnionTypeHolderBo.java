/*
 * Builds one Apollo union type at class load with two members, the types from the
 * ObjectTypeHolderZn and ObjectTypeHolderC1 companions, in that order.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolderBo {

    public static final CompanionBo Companion = new CompanionBo(null);
    public static final UnionType type;

    static {
        ObjectType[] objectTypeArr = {ObjectTypeHolderZn.Companion.getType(), ObjectTypeHolderC1.Companion.getType()};
        type = new UnionType(JavaFileObjectKt.text(""), objectTypeArr);
    }
}
