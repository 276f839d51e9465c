/*
 * Creates a single Apollo interface type during class initialization, after constructing its
 * CompanionAk instance.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceTypeHolderAk {

    public static final CompanionAk Companion = new CompanionAk(null);
    public static final InterfaceType type = new InterfaceType.Builder(JavaFileObjectKt.text("")).build();
}
