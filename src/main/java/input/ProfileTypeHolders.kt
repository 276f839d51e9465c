package input

import app.graphql.input.TextDecoder
import com.apollographql.apollo3.api.ObjectType

// The schema types of a profile switch's answer, whose names ProfileFetcher compares with the answer's __typename.
abstract class ProfileTypeHolder { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ProfileFailureTypeHolder { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
