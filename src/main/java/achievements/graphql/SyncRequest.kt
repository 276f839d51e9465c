/*
 * Mutation that sends a list of read receipts and decodes into AchievementsData; unlike the other
 * operations it builds its array by hand rather than through an input adapter. Its root field is
 * typed MutationType.type.
 */
package achievements.graphql

import app.adapters2.RequiredObjectListAdapter
import app.graphql.input.MutationType
import app.graphql.input.ReadReceiptInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// The operation that AchievementSynchronizer issues; its answer is read by RequiredObjectListAdapter.
data class SyncRequest(val receipts: List<ReadReceiptInput>) : Mutation<AchievementsData> {
    override fun id(): String = decode("")
    override fun name(): String = decode("")
    override fun document(): String = error(decode(""))
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(decode(""))
        // Receipts go out as one JSON array in list order, each as an object with achievementName
        // then markedReadAt; an empty list yields [].
        writer.beginArray()
        for (receipt in receipts) {
            writer.beginObject()
            writer.name(decode("")).value(receipt.achievementName)
            writer.name(decode("")).value(receipt.markedReadAt)
            writer.endObject()
        }
        writer.endArray()
    }
    override fun adapter(): Adapter<AchievementsData> = RequiredObjectListAdapter.obj()
    override fun rootField(): CompiledField = CompiledField.Builder(decode(""), MutationType.type).build()
}
