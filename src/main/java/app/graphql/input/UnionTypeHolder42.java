/*
 * Builds one Apollo UnionType when the class loads, whose members are the ObjectTypeHolder19 and
 * ObjectTypeHolderUnionMember types, in that order.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolder42 {

    public static final UnionType unionType;

    public static final UnionTypeHolder42Companion Companion = new UnionTypeHolder42Companion(null);

    static {
        // Each Companion read initializes its holder class before the member array is built.
        unionType = new UnionType(TextDecoder.decode(""), (ObjectType[])(new ObjectType[]{ObjectTypeHolder19.Companion.getType(), ObjectTypeHolderUnionMember.Companion.getType()}));
    }
}
