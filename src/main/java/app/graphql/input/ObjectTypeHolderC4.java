/*
 * Creates one Apollo object type with no interfaces at class load, next to a TrackingInfo2
 * instance.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderC4 {

    public static final TrackingInfo2 Companion = new TrackingInfo2(null);
    public static final ObjectType type = new ObjectType.Builder(JavaFileObjectKt.text("")).build();
}
