/*
 * Builds one Apollo union type in the static block from three member object types, gathered from
 * the ObjectTypeHolderC4, ObjectTypeWhiskey and ObjectTypeFoxtrot companions in that order.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolderA {

    public static final CompanionA4 Companion = new CompanionA4(null);
    public static final UnionType type;

    static {
        ObjectType[] objectTypeArr = {ObjectTypeHolderC4.Companion.getType(), ObjectTypeWhiskey.Companion.getType(), ObjectTypeFoxtrot.Companion.getType()};
        type = new UnionType(JavaFileObjectKt.text(""), objectTypeArr);
    }
}
