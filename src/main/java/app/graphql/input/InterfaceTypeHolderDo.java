/*
 * Keeps one prebuilt Apollo interface type, made when the class loads, next to its companion.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceTypeHolderDo {

    public static final CompanionDo Companion = new CompanionDo(null);
    public static final InterfaceType type = new InterfaceType.Builder(JavaFileObjectKt.text("")).build();
}
