/*
 * Builds one Apollo object type at class load that implements only the interface from
 * InterfaceTypeHolder40's companion, held beside an AchievementFetcher instance.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderBUnderscore {

    public static final AchievementFetcher Companion = new AchievementFetcher(null);
    public static final ObjectType type = new ObjectType.Builder(JavaFileObjectKt.text("")).interfaces(CollectionsKt.listOf(InterfaceTypeHolder40.Companion.getType())).build();
}
