/*
 * Serializes a ProductFilterInput into GraphQL input JSON by walking its fields in a fixed order.
 * A key and value are emitted only for fields wrapped in Optional.Present, so Absent fields are
 * left out entirely. Each present value goes to its own adapter chain built from obj(), often
 * nullable(), and optional(): optional() unwraps the Present, nullable() turns a held null into
 * JSON null, and obj() brackets the nested value. The object keeps no state between calls; only
 * the writer carries progress.
 */
package app.adapters

import app.adapters2.AdapterErrors
import app.graphql.input.IdInput
import app.graphql.input.OptionalPairInput
import app.graphql.input.OptionalTextInput
import app.graphql.input.ProductFilterInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

/**
 * Declared as Adapter<Any> rather than Adapter<ProductFilterInput>, so the concrete type is
 * enforced only by the cast at the top of toJson.
 */
object OptionalInputAdapter : Adapter<Any> {
    // Reading is not supported; always throws.
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Any {
        // fromJson never returns, so its declared Any result is unreachable. The exception thrown
        // is whatever AdapterErrors.readException builds from the reader, the scalar adapters and
        // the decoded strings.
        throw AdapterErrors.readException(reader, StringDecoderAdapter.decodeString(""), customScalarAdapters, StringDecoderAdapter.decodeString(""), StringDecoderAdapter.decodeString(""))
    }
    // Writes only the fields that are present.
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Any,
    ) {
        // The cast throws ClassCastException for anything other than ProductFilterInput before any
        // output is written. It also smart-casts value for every field check below.
        value as ProductFilterInput
        // Every block follows one pattern: test for Present, write the key, then write the value.
        // Optional.Absent skips both, so an unset field is omitted. A field explicitly set to null
        // still writes its key, followed by JSON null wherever nullable() is in the chain.
        if (value.`first` is Optional.Present) {
            // The key is written before its value, so the value adapter must emit exactly one JSON
            // value to keep the key/value pairing intact.
            writer.name(StringDecoderAdapter.decodeString(""))
            // In the chain obj().nullable().optional(), optional() unwraps the Present, nullable()
            // writes JSON null for a held null, and obj() opens and closes a nested object around
            // InputVdAdapter's output.
            InputVdAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.`first` as Optional.Present<IdInput?>)
        }
        if (value.`after` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            // after has no nullable() in its chain, so its Present value is handed straight to the
            // obj() wrapper. The null-to-JSON-null handling applies only to fields whose chain
            // includes nullable().
            DeferredWriteAdapterTwo.obj().optional().toJson(writer, customScalarAdapters, value.`after` as Optional.Present<Any?>)
        }
        if (value.`last` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            UnsupportedAdapterG.obj().nullable().optional().toJson(writer, customScalarAdapters, value.`last` as Optional.Present<Any?>)
        }
        if (value.`before` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            // before and category are cast to their concrete input types. Most other fields are
            // cast to Present<Any?>, so the compiler checks nothing about their contents.
            OptionalObjectsInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.`before` as Optional.Present<OptionalPairInput?>)
        }
        if (value.`name` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            StubAdapter0.obj().nullable().optional().toJson(writer, customScalarAdapters, value.`name` as Optional.Present<Any?>)
        }
        if (value.`sku` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            StubAdapterN0.obj().optional().toJson(writer, customScalarAdapters, value.`sku` as Optional.Present<Any?>)
        }
        if (value.`brand` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            DeferredWriteAdapter.obj().optional().toJson(writer, customScalarAdapters, value.`brand` as Optional.Present<Any?>)
        }
        if (value.`category` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            OptionalInputAdapterK.obj().nullable().optional().toJson(writer, customScalarAdapters, value.`category` as Optional.Present<OptionalTextInput?>)
        }
        // Keys come out in this source order regardless of how the filter was built. For example,
        // a filter with only priceMin and color present yields exactly two keys: priceMin's, then
        // color's.
        if (value.`priceMin` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            StubAdapterQ2.obj().optional().toJson(writer, customScalarAdapters, value.`priceMin` as Optional.Present<Any?>)
        }
        if (value.`priceMax` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            DeferredWriteAdapterFour.obj().optional().toJson(writer, customScalarAdapters, value.`priceMax` as Optional.Present<Any?>)
        }
        if (value.`color` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            ThrowingAdapterTwo.obj().nullable().optional().toJson(writer, customScalarAdapters, value.`color` as Optional.Present<Any?>)
        }
        if (value.`size` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            StubAdapterQ0.obj().optional().toJson(writer, customScalarAdapters, value.`size` as Optional.Present<Any?>)
        }
        if (value.`material` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            StubAdapter7.obj().nullable().optional().toJson(writer, customScalarAdapters, value.`material` as Optional.Present<Any?>)
        }
        if (value.`weight` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            UnsupportedAdapterA.obj().nullable().optional().toJson(writer, customScalarAdapters, value.`weight` as Optional.Present<Any?>)
        }
        if (value.`rating` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            UnsupportedScalarAdapterB.obj().nullable().optional().toJson(writer, customScalarAdapters, value.`rating` as Optional.Present<Any?>)
        }
        if (value.`inStock` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            UnsupportedAdapterOne.obj().nullable().optional().toJson(writer, customScalarAdapters, value.`inStock` as Optional.Present<Any?>)
        }
        if (value.`onSale` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            UnsupportedAdapterSeven.obj().nullable().optional().toJson(writer, customScalarAdapters, value.`onSale` as Optional.Present<Any?>)
        }
        if (value.`tags` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            StubAdapter1.obj().nullable().optional().toJson(writer, customScalarAdapters, value.`tags` as Optional.Present<Any?>)
        }
        if (value.`region` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            StubAdapterN1.obj().optional().toJson(writer, customScalarAdapters, value.`region` as Optional.Present<Any?>)
        }
        if (value.`vendor` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            // With vendor present and non-null, the key is written and
            // UnsupportedAdapterOne2.toJson then throws, which ends serialization of the whole
            // filter. A Present(null) vendor is caught by nullable() and written as JSON null
            // instead.
            UnsupportedAdapterOne2.obj().nullable().optional().toJson(writer, customScalarAdapters, value.`vendor` as Optional.Present<Any?>)
        }
        if (value.`createdAfter` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            // createdAfter behaves like vendor: a present non-null value reaches
            // UnsupportedAdapterFive2, whose toJson throws.
            UnsupportedAdapterFive2.obj().nullable().optional().toJson(writer, customScalarAdapters, value.`createdAfter` as Optional.Present<Any?>)
        }
        if (value.`createdBefore` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            StubAdapterP2.obj().optional().toJson(writer, customScalarAdapters, value.`createdBefore` as Optional.Present<Any?>)
        }
        if (value.`updatedAfter` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            UnsupportedAdapterC.obj().nullable().optional().toJson(writer, customScalarAdapters, value.`updatedAfter` as Optional.Present<Any?>)
        }
        if (value.`updatedBefore` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            DeferredWriteAdapterThree.obj().optional().toJson(writer, customScalarAdapters, value.`updatedBefore` as Optional.Present<Any?>)
        }
        if (value.`sortKey` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            ThrowingAdapterFour.obj().nullable().optional().toJson(writer, customScalarAdapters, value.`sortKey` as Optional.Present<Any?>)
        }
        if (value.`sortOrder` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            // sortOrder likewise throws through UnsupportedAdapterFour2 unless it is Absent or
            // Present(null).
            UnsupportedAdapterFour2.obj().nullable().optional().toJson(writer, customScalarAdapters, value.`sortOrder` as Optional.Present<Any?>)
        }
        if (value.`minStock` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            UnsupportedScalarAdapterF.obj().nullable().optional().toJson(writer, customScalarAdapters, value.`minStock` as Optional.Present<Any?>)
        }
        if (value.`maxStock` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            UnsupportedAdapterThree.obj().nullable().optional().toJson(writer, customScalarAdapters, value.`maxStock` as Optional.Present<Any?>)
        }
        if (value.`discount` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            UnsupportedAdapterNine.obj().nullable().optional().toJson(writer, customScalarAdapters, value.`discount` as Optional.Present<Any?>)
        }
        if (value.`warehouse` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            UnsupportedScalarAdapterC.obj().nullable().optional().toJson(writer, customScalarAdapters, value.`warehouse` as Optional.Present<Any?>)
        }
        if (value.`channel` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            UnsupportedAdapterH.obj().nullable().optional().toJson(writer, customScalarAdapters, value.`channel` as Optional.Present<Any?>)
        }
        if (value.`locale` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            UnsupportedAdapterFive.obj().nullable().optional().toJson(writer, customScalarAdapters, value.`locale` as Optional.Present<Any?>)
        }
        if (value.`currency` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            StubAdapterO2.obj().optional().toJson(writer, customScalarAdapters, value.`currency` as Optional.Present<Any?>)
        }
        if (value.`country` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            StubAdapter4.obj().nullable().optional().toJson(writer, customScalarAdapters, value.`country` as Optional.Present<Any?>)
        }
        if (value.`language` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            StubAdapter32.obj().nullable().optional().toJson(writer, customScalarAdapters, value.`language` as Optional.Present<Any?>)
        }
        if (value.`season` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            UnsupportedScalarAdapterA.obj().nullable().optional().toJson(writer, customScalarAdapters, value.`season` as Optional.Present<Any?>)
        }
        if (value.`condition` is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            // The method neither begins nor ends a JSON object itself. The caller, for instance an
            // obj() wrapper around this adapter, must bracket these key/value pairs.
            StubAdapterN.obj().optional().toJson(writer, customScalarAdapters, value.`condition` as Optional.Present<Any?>)
        }
    }
}
