/*
 * Builds a single Apollo interface type at class load, passing only a name to the builder.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceTypeHolderEi {

    public static final CompanionEi Companion = new CompanionEi(null);
    public static final InterfaceType type = new InterfaceType.Builder(JavaFileObjectKt.text("")).build();
}
