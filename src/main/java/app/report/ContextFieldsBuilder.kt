package app.report

import achievements.graphql.ContextEntry
import com.netflix.cl.Logger
import com.netflix.cl.model.context.TestAllocations
import org.json.JSONObject

/**
 * Maps each [ContextEntry] id to its allocation and adds the result to the
 * [Logger] context as [TestAllocations].
 */
internal object ContextFieldsBuilder : (List<ContextEntry>) -> Unit {

    fun addContext(entries: List<ContextEntry>) {
        val map = entries.associate { it.id.toString() to it.allocation }
        Logger.addContext(TestAllocations(JSONObject(map)))
    }

    override fun invoke(entries: List<ContextEntry>) = addContext(entries)
}
