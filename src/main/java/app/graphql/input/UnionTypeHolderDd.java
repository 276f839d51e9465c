/*
 * Builds one Apollo union type in the static block from seven member object types; two of them,
 * from ObjectTypeHolderQ and ObjectTypeHolderI, are read through lowercase companion fields, the
 * rest through Companion.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolderDd {

    public static final CompanionDd Companion = new CompanionDd(null);
    public static final UnionType type;

    static {
        ObjectType[] objectTypeArr = {ObjectTypeHolderQ.companion.getType(), ObjectTypeHolderBc.Companion.getType(), ObjectTypeQuebecTwo.Companion.getType(), ObjectTypeJuliet.Companion.getType(), ObjectTypeBravoTwo.Companion.getType(), ObjectTypeHolderI.companion.getType(), ObjectTypePapaTwo.Companion.getType()};
        type = new UnionType(JavaFileObjectKt.text(""), objectTypeArr);
    }
}
