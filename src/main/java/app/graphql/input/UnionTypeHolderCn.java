/*
 * Builds one Apollo union type at class load whose two members come from the ObjectTypeHolderEn
 * and ObjectTypeHolderYm companions, in that order.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolderCn {

    public static final CompanionCn Companion = new CompanionCn(null);
    public static final UnionType type;

    static {
        ObjectType[] objectTypeArr = {ObjectTypeHolderEn.Companion.getType(), ObjectTypeHolderYm.Companion.getType()};
        type = new UnionType(JavaFileObjectKt.text(""), objectTypeArr);
    }
}
