/*
 * Builds one Apollo union type during static initialization from three members, from the
 * ObjectTypeHolderD5, AchievementRecordType and ObjectTypeHolder46 companions, kept in that order.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolderB5 {

    public static final CompanionB5 Companion = new CompanionB5(null);
    public static final UnionType type;

    static {
        ObjectType[] objectTypeArr = {ObjectTypeHolderD5.Companion.getType(), AchievementRecordType.Companion.getType(), ObjectTypeHolder46.Companion.getType()};
        type = new UnionType(JavaFileObjectKt.text(""), objectTypeArr);
    }
}
