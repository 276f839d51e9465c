/*
 * Reads and writes a LogoutResult: a required type name plus two fragment views, account info and
 * error info, and the type name decides whether each is filled or left null. fromJson finds the
 * type name first, then rewinds before each fragment so that StringPairAdapter3 and
 * StringPairAdapter2 both read the same object from its start. toJson writes the type name and
 * then the fields of each non-null fragment into one object that the caller opens and closes.
 */
package app.adapters2

import achievements.graphql.AccountInfo2
import achievements.graphql.ErrorInfo
import achievements.graphql.LogoutResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object TwoFragmentNodeAdapter : Adapter<LogoutResult> {

    private val RESPONSE_NAMES = listOf(r2_2.GQC(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogoutResult {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // With no type name neither fragment can be chosen, so reading fails with an
        // IllegalStateException.
        check(typename != null) { r2_2.GQC("") }
        reader.rewind()

        // Each fragment is read only when the typename is one of its possible types
        val accountInfo: AccountInfo2?
        accountInfo =
            if (possibleTypes(r2_2.GQC("")).evaluate(customScalarAdapters.variables(), typename))
                StringPairAdapter3.fromJson(reader, customScalarAdapters)
            else
                null
        // The first fragment read moved the reader, so it has to go back to the start of the
        // object before the second fragment is checked and read.
        reader.rewind()
        val errorInfo: ErrorInfo?
        errorInfo =
            if (possibleTypes(r2_2.GQC("")).evaluate(customScalarAdapters.variables(), typename))
                StringPairAdapter2.fromJson(reader, customScalarAdapters)
            else
                null

        return LogoutResult(
            typename = typename,
            accountInfo = accountInfo,
            errorInfo = errorInfo
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LogoutResult) {
        writer.name(r2_2.GQC(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        val __accountInfo = value.accountInfo
        // A null fragment adds no fields at all, so the output holds only the type name and
        // whichever fragments are present.
        if (__accountInfo != null) {
            StringPairAdapter3.toJson(writer, customScalarAdapters, __accountInfo)
        }
        val __errorInfo = value.errorInfo
        if (__errorInfo != null) {
            StringPairAdapter2.toJson(writer, customScalarAdapters, __errorInfo)
        }
    }
}
