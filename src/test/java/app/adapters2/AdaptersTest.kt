/*
 * Round-trips JSON through two generated response adapters. One reads a list of nullable objects
 * that must be written back unchanged. The other reads a holder whose fragment is filled only for
 * matching typenames.
 */
package app.adapters2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.obj
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

// The field names are hidden strings and so are "" at run time.
class AdaptersTest {

    /**
     * Wraps the text in an okio buffer, which is the source jsonReader streams from.
     */
    private fun reader(json: String) = Buffer().writeUtf8(json).jsonReader()

    @Test
    fun aListOfObjectsIsReadAndWrittenBackUnderTheCodesOwnFieldNames() {
        val json = """{"":[{"":true},null,{"":null}]}"""
        val value = ObjectListAdapter.obj().fromJson(reader(json), CustomScalarAdapters.Empty)

        assertEquals(listOf(true, null, null), value.listOfemptyJunitReturnType!!.map { it?.bool })
        // The null element keeps its place in the list instead of being dropped.
        assertNull(value.listOfemptyJunitReturnType!![1])
        assertEquals(json, buildJsonString { ObjectListAdapter.obj().toJson(this, CustomScalarAdapters.Empty, value) })
    }

    @Test
    fun theFragmentIsReadOnlyForTheTypenamesItNames() {
        val matching = ConditionalHolderAdapter.obj(true).fromJson(reader("""{"":""}"""), CustomScalarAdapters.Empty)
        val other = ConditionalHolderAdapter.obj(true).fromJson(reader("""{"":"Other"}"""), CustomScalarAdapters.Empty)

        assertNotNull(matching.fragment)
        assertNull(other.fragment)
        // The typename is still read when the fragment is skipped.
        assertEquals("Other", other.typename)
    }
}
