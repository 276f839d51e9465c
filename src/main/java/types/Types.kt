/*
 * Gives each schema object type a single Apollo ObjectType, kept in the companion of an abstract
 * holder class, so code reads it as, for example, SlotFound.type. Nothing in this file
 * instantiates the holder classes. Each type is built when its holder class initializes, with only
 * its name set, and that name comes from TextDecoder.
 */
package types

import app.graphql.input.TextDecoder
import com.apollographql.apollo3.api.ObjectType

// Schema object types that the slot and stat result mappers compare a response's __typename with.
abstract class ErrorResponse { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class InvalidSave { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class SaveForbidden { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class SaveRejected { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class SlotConflict { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class SlotFound { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class SlotNotFound { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class SlotSaved { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
/**
 * The types from here down follow the same pattern as the lines above. A new type is added by
 * copying one line and changing its class name and its decoded string.
 */
abstract class AggregatedStatSuccessType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class StatLookupErrorType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class StatQueryErrorType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class SubmitStatErrorType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class SubmitStatSuccessType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
