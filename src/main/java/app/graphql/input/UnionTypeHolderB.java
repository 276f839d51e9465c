/*
 * Builds one Apollo union type in the static block from five member object types in listed order;
 * the class keeps two distinct companion instances, Companion of CompanionAb and companion of
 * UnionTypeHolderBCompanion, both created before the union.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolderB {

    public static final CompanionAb Companion = new CompanionAb(null);
    public static final UnionTypeHolderBCompanion companion = new UnionTypeHolderBCompanion(null);
    public static final UnionType type;

    static {
        ObjectType[] objectTypeArr = {ObjectTypeHolderCb.Companion.getType(), ObjectTypeHolderE.companion.getType(), ObjectTypeMikeTwo.Companion.getType(),
                ObjectTypeHolderW.companion.getType(), ObjectTypeHolderJ.companion.getType()};
        type = new UnionType(JavaFileObjectKt.text(""), objectTypeArr);
    }
}
