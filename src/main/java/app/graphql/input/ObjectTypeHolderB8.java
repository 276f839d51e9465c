/*
 * Creates one interface-free Apollo object type during static initialization, next to its
 * CompanionB8.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderB8 {

    public static final CompanionB8 Companion = new CompanionB8(null);
    public static final ObjectType type = new ObjectType.Builder(JavaFileObjectKt.text("")).build();
}
