package app.adapters2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/** Reads the raw string of an enum value; the reader and the adapters come with the names of their parameters. */
object JsonStringReader {
    @JvmStatic
    fun read(reader: JsonReader, readerName: String, customScalarAdapters: CustomScalarAdapters, adaptersName: String): String =
        reader.nextString()!!

    @JvmStatic
    fun readString(reader: JsonReader, readerName: String, customScalarAdapters: CustomScalarAdapters, adaptersName: String) =
        read(reader, readerName, customScalarAdapters, adaptersName)
}
