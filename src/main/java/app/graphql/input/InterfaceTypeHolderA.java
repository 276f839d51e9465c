/*
 * Builds one Apollo interface type once at class load, using the builder with no further settings.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceTypeHolderA {

    public static final CompanionA1 Companion = new CompanionA1(null);
    public static final InterfaceType type = new InterfaceType.Builder(JavaFileObjectKt.text("")).build();
}
