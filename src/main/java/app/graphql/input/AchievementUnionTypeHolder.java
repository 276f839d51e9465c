/*
 * Builds one shared GraphQL union type once, when the class initializes, from three object types
 * read from other holders' companions.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class AchievementUnionTypeHolder {
    public static final AchievementUnionTypeHolderCompanion companion = new AchievementUnionTypeHolderCompanion(null);

    public static final UnionType type;

    static {
        // The order of this array sets the order of the union's possible types.
        ObjectType[] objectTypeArr = {ObjectTypeHolderN.companion.getType(), AchievementRecordType.Companion.getType(), ObjectTypeEcho.Companion.getType()};
        String name = TextDecoder.decode("");
        type = new UnionType(name, objectTypeArr);
    }
}
