/*
 * Writes a SearchFilterInput with twenty-two optional fields as JSON; fromJson always throws.
 * toJson walks option01 to option22 in declaration order. Each Present field gets a decoded name
 * and is passed to its own adapter, mostly wrapped in obj(), nullable() and optional(). Absent
 * fields add nothing, so the output holds only the keys the caller set. A non-null value in
 * option10 or option11 reaches a ThrowingAdapter whose toJson never returns normally, which ends
 * the write midway.
 */
package app.adapters

import app.adapters2.AdapterErrors
import app.graphql.input.IdInput
import app.graphql.input.OptionalHolderB
import app.graphql.input.OptionalIdInput
import app.graphql.input.SearchFilterInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

object InputPdAdapter : Adapter<SearchFilterInput> {

  /**
   * Always throws the error built by AdapterErrors.unsupportedError, so SearchFilterInput can only
   * be written, never read.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchFilterInput {
    throw AdapterErrors.unsupportedError(
      reader,
      StringDecoderAdapter.decodeString(""),
      customScalarAdapters,
      StringDecoderAdapter.decodeString(""),
      StringDecoderAdapter.decodeString(""),
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchFilterInput) {
    // Every block below follows the same pattern: test for Present, write the name, then write the
    // value. Keep each name call directly before its value so keys and values stay paired.
    if (value.option01 is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      // optional() unwraps Present, nullable() writes JSON null for a Present null without calling
      // the inner adapter, and obj() brackets the nested object.
      StubAdapter22.obj().nullable().optional()
        .toJson(writer, customScalarAdapters, value.option01)
    }

    if (value.option02 is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      // The cast runs only after the is-check above, so it cannot meet an Absent value; it gives
      // the chain OptionalIdInput? as its element type.
      OptionalInputAdapterJ.obj().nullable().optional()
        .toJson(writer, customScalarAdapters, value.option02 as Optional.Present<OptionalIdInput?>)
    }

    if (value.option03 is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      UnsupportedScalarAdapterE.obj().nullable().optional()
        .toJson(writer, customScalarAdapters, value.option03)
    }

    if (value.option04 is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      UnsupportedAdapterFour.obj().nullable().optional()
        .toJson(writer, customScalarAdapters, value.option04)
    }

    if (value.option05 is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      UnsupportedAdapterZero.obj().nullable().optional()
        .toJson(writer, customScalarAdapters, value.option05)
    }

    if (value.option06 is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      UnsupportedAdapterThree2.obj().nullable().optional()
        .toJson(writer, customScalarAdapters, value.option06)
    }

    if (value.option07 is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      UnsupportedAdapterF.obj().nullable().optional()
        .toJson(writer, customScalarAdapters, value.option07)
    }

    if (value.option08 is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      // option08 is written as a nested OptionalHolderB object, typed by the explicit cast after
      // the Present check.
      NestedObjectListAdapter.obj().nullable().optional()
        .toJson(writer, customScalarAdapters, value.option08 as Optional.Present<OptionalHolderB?>)
    }

    if (value.option09 is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      UnsupportedAdapterTwo2.obj().nullable().optional()
        .toJson(writer, customScalarAdapters, value.option09)
    }

    if (value.option10 is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      // Only a non-null option10 reaches ThrowingAdapterOne, because nullable() handles null
      // first. That adapter's toJson always throws, so the name is already written and no value
      // follows.
      ThrowingAdapterOne.obj().nullable().optional()
        .toJson(writer, customScalarAdapters, value.option10)
    }

    if (value.option11 is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      // option11 behaves like option10: a non-null value reaches ThrowingAdapterThree, which
      // throws after this name has been written.
      ThrowingAdapterThree.obj().nullable().optional()
        .toJson(writer, customScalarAdapters, value.option11)
    }

    if (value.option12 is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      UnsupportedAdapterSix.obj().nullable().optional()
        .toJson(writer, customScalarAdapters, value.option12)
    }

    if (value.option13 is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      // option13 nests an IdInput through InputVdAdapter, whose single field is written through
      // ZdInputAdapter.
      InputVdAdapter.obj().nullable().optional()
        .toJson(writer, customScalarAdapters, value.option13 as Optional.Present<IdInput?>)
    }

    if (value.option14 is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      StubAdapter12.obj().nullable().optional()
        .toJson(writer, customScalarAdapters, value.option14)
    }

    if (value.option15 is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      StubAdapter8.obj().nullable().optional()
        .toJson(writer, customScalarAdapters, value.option15)
    }

    if (value.option16 is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      UnsupportedAdapterE.obj().nullable().optional()
        .toJson(writer, customScalarAdapters, value.option16)
    }

    if (value.option17 is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      UnsupportedAdapterB.obj().nullable().optional()
        .toJson(writer, customScalarAdapters, value.option17)
    }

    if (value.option18 is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      StubAdapter.obj().nullable().optional()
        .toJson(writer, customScalarAdapters, value.option18)
    }

    if (value.option19 is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      StubAdapter6.obj().nullable().optional()
        .toJson(writer, customScalarAdapters, value.option19)
    }

    if (value.option20 is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      // option20 and option21 have no nullable() step, so a Present value is passed to the object
      // adapter as is.
      StubAdapterN2.obj().optional()
        .toJson(writer, customScalarAdapters, value.option20)
    }

    if (value.option21 is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      StubAdapterO1.obj().optional()
        .toJson(writer, customScalarAdapters, value.option21)
    }

    if (value.option22 is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      // This is the last field, so the object's keys end here in declaration order.
      StubAdapter3.obj().nullable().optional()
        .toJson(writer, customScalarAdapters, value.option22)
    }
  }
}
