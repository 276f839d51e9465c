package schema

import app.graphql.input.TextDecoder
import com.apollographql.apollo3.api.ObjectType

/** The schema type of a successful profile answer, which CurrentProfileFetcher compares with the answer's typename. */
abstract class SuccessResultType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
