/*
 * Builds one Apollo union type in the static block from twenty-five member object types, gathered
 * into an array in listed order and passed with the union's name to the UnionType constructor.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolderEk {

    public static final CompanionEk Companion = new CompanionEk(null);
    public static final UnionType type;

    static {
        // Each Companion access here initializes that holder class before its getType call, so a
        // new member needs its holder's Companion getType call added to this array; several
        // members, such as ObjectTypeHolderCh and ObjectTypeHolderEj, declare their own type with
        // the InterfaceTypeHolder41 interface.
        ObjectType[] objectTypeArr = {ObjectTypeWithRcHolder.Companion.getType(), ObjectTypeTango.Companion.getType(), ObjectTypeHolderIe.Companion.getType(), ObjectTypeHolder47.Companion.getType(), ObjectTypeHolder27.Companion.getType(), ObjectTypeHolderCh.Companion.getType(), ObjectTypeHolderIh.Companion.getType(), ObjectTypeHolderEj.Companion.getType(), ObjectTypeWithRcHolderE.Companion.getType(), ObjectTypeHolder52.Companion.getType(), ObjectTypeSierraTwo.Companion.getType(), ObjectTypeHolderCl.Companion.getType(), ObjectTypeHolderEl.Companion.getType(), ObjectTypeHolder53.Companion.getType(), ObjectTypeHolderAm.Companion.getType(), ObjectTypeSierra.Companion.getType(), ObjectTypeHolder35.Companion.getType(), ObjectTypeHolderGh.Companion.getType(), ObjectTypeHolderGf.Companion.getType(), ObjectTypeWithRcHolderB.Companion.getType(), ObjectTypeHolder2.Companion.getType(), ObjectTypeHolderEf.Companion.getType(), ObjectTypeHolderIf.Companion.getType(), ObjectTypeWithRcHolderC.Companion.getType(), ObjectTypeWithRcHolderD.Companion.getType()};
        type = new UnionType(JavaFileObjectKt.text(""), objectTypeArr);
    }
}
