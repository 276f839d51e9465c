/*
 * Declares optional lifecycle callbacks that receive the hosting NetflixActivity, with a
 * companion-style object that fills two string constants when it is first used. Callers run each
 * hook at the matching lifecycle moment.
 */
package app.ui2

import android.os.Bundle
import com.netflix.mediaclient.ui.NetflixActivity
import org.json.JSONException

// Callbacks that receive the hosting activity; every method defaults to a no-op,
// so implementers override only what they need.
interface ActivityHooks {

    object ActivityHooksDefaults {
        lateinit var BUNDLE_PARAM: String
        lateinit var ACTIVITY_PARAM: String

        /**
         * Runs when the object is first accessed, so both lateinit fields are set before anyone
         * can read them.
         */
        init { initStrings() }

        /**
         * With true, it first recurses with the default false, which runs the assignments; then it
         * runs them again itself, so both calls leave the same values.
         */
        fun initStrings(usesBigKey: Boolean = false) {
            if (usesBigKey) { initStrings() }
            BUNDLE_PARAM = AppVersion.decode("")
            ACTIVITY_PARAM = AppVersion.decode("")
        }
    }

    /**
     * Unlike the other hooks, onStart and onStop receive no activity.
     */
    fun onStart() {}
    fun onStop() {}
    fun onRestart(activity: NetflixActivity) {}
    fun onResume(activity: NetflixActivity) {}
    fun onPause(activity: NetflixActivity) {}
    fun onDestroy(activity: NetflixActivity) {}
    /**
     * Declared so Java callers must handle JSONException; the default body never throws.
     */
    @Throws(JSONException::class)
    fun onPrepare(activity: NetflixActivity) {}
    fun onCreate(activity: NetflixActivity, savedInstanceState: Bundle?) {}
    fun onSaveInstanceState(activity: NetflixActivity, outState: Bundle) {}
}
