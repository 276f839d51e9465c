package app.adapters2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * The error that an input type's adapter throws when it is asked to read a response: the reader and the adapters
 * come with the names of their parameters, the last argument is the message.
 */
object AdapterErrors {
    @JvmStatic
    fun unsupported(reader: JsonReader, readerName: String, customScalarAdapters: CustomScalarAdapters, adaptersName: String, message: String): IllegalStateException =
        IllegalStateException(message)

    @JvmStatic
    fun unsupportedError(reader: JsonReader, readerName: String, customScalarAdapters: CustomScalarAdapters, adaptersName: String, message: String) =
        unsupported(reader, readerName, customScalarAdapters, adaptersName, message)

    @JvmStatic
    fun adapterError(reader: JsonReader, readerName: String, customScalarAdapters: CustomScalarAdapters, adaptersName: String, message: String) =
        unsupported(reader, readerName, customScalarAdapters, adaptersName, message)

    @JvmStatic
    fun fail(reader: JsonReader, readerName: String, customScalarAdapters: CustomScalarAdapters, adaptersName: String, message: String) =
        unsupported(reader, readerName, customScalarAdapters, adaptersName, message)

    @JvmStatic
    fun readNotSupported(reader: JsonReader, readerName: String, customScalarAdapters: CustomScalarAdapters, adaptersName: String, message: String) =
        unsupported(reader, readerName, customScalarAdapters, adaptersName, message)

    @JvmStatic
    fun readException(reader: JsonReader, readerName: String, customScalarAdapters: CustomScalarAdapters, adaptersName: String, message: String) =
        unsupported(reader, readerName, customScalarAdapters, adaptersName, message)
}
