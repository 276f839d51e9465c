/*
 * Holds the in-memory list of served handles together with a session used for error logging. On
 * creation it reads a JSON array of strings from preferences and replaces the empty list with it.
 * A missing entry leaves the list empty, and JSON that fails to parse is logged as a debug message
 * and an error event while the list stays as it was.
 */
package autohandle

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.JsonUtils
import com.netflix.mediaclient.util.PrefsStore
import java.lang.reflect.Type
import netflix.lifecycle.StatusCodes
import app.auth.session.GamerAccessService
import app.auth.session.GamerAccessAgent

/**
 * Stores the history of auto-generated handles served to the user, restoring it from the
 * preference store on creation.
 */
class HandleHistoryStore(val context: Context, profile: GamerAccessAgent) {
    val profile: GamerAccessService
    /**
     * Only this class reassigns the list, and other code changes it in place through add and
     * clear.
     */
    var handles: ArrayList<String> = ArrayList()
        private set

    init {
        this.profile = profile
        val savedHandles: String? = PrefsStore.getString(context, AgentStateListener.decode(""), null)
        if (savedHandles != null) {
            try {
                // The TypeToken keeps the generic element type so Gson builds a list of strings.
                val serialized: Type = object : TypeToken<ArrayList<String>>() {}.type
                handles = JsonUtils.getGson().fromJson<ArrayList<String>>(savedHandles, serialized)
            } catch (e: Exception) {
                Log.debugFormat(
                    AgentStateListener.decode(""),
                    AgentStateListener.decode(""),
                    arrayOf<Any>(e)
                )
                Logger.logEvent(
                    ErrorOccurred(
                        null,
                        ErrorType.identity,
                        ErrorDetails(
                            AgentStateListener.decode(""),
                            StatusCodes.UNKNOWN_ERROR.toString(),
                            false,
                            e.stackTraceToString(),
                            null
                        ),
                        (this.profile as GamerAccessAgent).getSessionStatus()
                    )
                )
            }
        }
    }
}
