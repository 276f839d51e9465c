package types

import app.graphql.input.TextDecoder
import com.apollographql.apollo3.api.ObjectType

/** The server's result types of the stat operations; a response's __typename names one of them. */
abstract class AggregatedStatSuccessType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class StatLookupErrorType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class StatQueryErrorType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class SubmitStatErrorType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class SubmitStatSuccessType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
