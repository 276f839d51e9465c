/*
 * Reads a JSON object with one nested object through WrapperAdapter4 and writes it back, checking
 * that the nested url survives and the written JSON equals the input exactly.
 */
package app.graphql5

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.obj
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

class Graphql5AdaptersTest {

    @Test
    fun aNestedObjectIsReadAndWrittenBackUnderTheCodesOwnFieldNames() {
        val json = """{"":{"":"https://example.invalid/art.png"}}"""
        // obj() wraps the generated adapter so that it also reads and writes the outer braces of
        // the object.
        val value = WrapperAdapter4.obj().fromJson(Buffer().writeUtf8(json).jsonReader(), CustomScalarAdapters.Empty)

        assertEquals("https://example.invalid/art.png", value.artwork!!.url)
        assertEquals(json, buildJsonString { WrapperAdapter4.obj().toJson(this, CustomScalarAdapters.Empty, value) })
    }
}
