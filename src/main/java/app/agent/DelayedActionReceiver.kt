/*
 * On any broadcast, re-arms the platform's pollTask on the platform handler so it runs one second
 * later.
 */
package app.agent

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformImpl

class DelayedActionReceiver(private val platform: NetflixPlatformImpl) : BroadcastReceiver() {

    companion object {
        private lateinit var handlerNotInitMessage: String
        private lateinit var logTag: String
        private lateinit var intentParamName: String
        private lateinit var contextParamName: String
        private lateinit var receivedLogMessage: String

        init {
            initStrings(false)
        }

        fun initStrings(rerun: Boolean) {
            if (rerun) initStrings(false)
            handlerNotInitMessage = ReadyTask.decodeString("")
            logTag = ReadyTask.decodeString("")
            intentParamName = ReadyTask.decodeString("")
            contextParamName = ReadyTask.decodeString("")
            receivedLogMessage = ReadyTask.decodeString("")
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        Log.info(logTag, receivedLogMessage)
        // Removing pending posts first leaves at most one queued run of pollTask per this
        // receiver's posts. For example, broadcasts at 0 ms and 600 ms give one run at about 1600
        // ms, not two runs.
        platform.handler.removeCallbacks(platform.pollTask)
        platform.handler.postDelayed(platform.pollTask, 1000L)
    }
}
