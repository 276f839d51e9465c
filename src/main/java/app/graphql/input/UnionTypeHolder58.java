/*
 * Builds one Apollo UnionType when the class loads, with four member types in order:
 * ObjectTypeHolderFirstUnionMember, ObjectTypeHolder36, ObjectTypeHolder12 and ObjectTypeGolfTwo.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolder58 {

    public static final UnionType unionType;

    public static final UnionTypeHolder58Companion Companion = new UnionTypeHolder58Companion(null);

    static {
        // Each Companion read initializes its holder class, running that class's static block
        // first.
        unionType = new UnionType(TextDecoder.decode(""), (ObjectType[])(new ObjectType[]{ObjectTypeHolderFirstUnionMember.Companion.getType(), ObjectTypeHolder36.Companion.getType(), ObjectTypeHolder12.Companion.getType(), ObjectTypeGolfTwo.Companion.getType()}));
    }
}
