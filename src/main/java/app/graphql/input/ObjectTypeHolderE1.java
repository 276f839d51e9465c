/*
 * Holds one Apollo object type with no interfaces, built at class load beside a LoginResultHandler
 * instance.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderE1 {

    public static final LoginResultHandler Companion = new LoginResultHandler(null);
    public static final ObjectType type = new ObjectType.Builder(JavaFileObjectKt.text("")).build();
}
