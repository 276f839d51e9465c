/*
 * Builds one Apollo union type in the static block from four member object types, drawn from the
 * ObjectTypeHolderD9, ObjectTypeHolder61, ObjectTypeHolder15 and FieldDataZ companions in that
 * order.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolderB9 {

    public static final CompanionB9 Companion = new CompanionB9(null);
    public static final UnionType type;

    static {
        ObjectType[] objectTypeArr = {ObjectTypeHolderD9.Companion.getType(), ObjectTypeHolder61.Companion.getType(), ObjectTypeHolder15.Companion.getType(), FieldDataZ.Companion.getType()};
        type = new UnionType(JavaFileObjectKt.text(""), objectTypeArr);
    }
}
