/*
 * Builds one Apollo union type in the static block from three members, taken from the
 * ConditionalFragmentData, ObjectTypeHolderB8 and ObjectTypeHolder59 companions in that listed
 * order.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolderD8 {

    public static final CompanionD8 Companion = new CompanionD8(null);
    public static final UnionType type;

    static {
        ObjectType[] objectTypeArr = {ConditionalFragmentData.Companion.getType(), ObjectTypeHolderB8.Companion.getType(), ObjectTypeHolder59.Companion.getType()};
        type = new UnionType(JavaFileObjectKt.text(""), objectTypeArr);
    }
}
