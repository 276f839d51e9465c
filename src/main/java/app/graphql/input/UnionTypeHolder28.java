/*
 * Builds one Apollo UnionType when the class loads, whose sole listed member is the ObjectTypeGolf
 * type.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolder28 {

    public static final UnionType unionType;

    public static final UnionTypeHolder28Companion Companion = new UnionTypeHolder28Companion(null);

    static {
        // Reading ObjectTypeGolf.Companion initializes that class before this union is built.
        unionType = new UnionType(TextDecoder.decode(""), (ObjectType[])(new ObjectType[]{ObjectTypeGolf.Companion.getType()}));
    }
}
