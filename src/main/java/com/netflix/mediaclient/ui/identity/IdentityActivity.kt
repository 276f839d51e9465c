/*
 * Hosts the handle creation screen as an activity and reports itself to the SDK's activity
 * tracking with its name, screen and end-of-flow result. A companion starter builds the intent,
 * carrying the origination screen by its enum name together with the session key.
 */
package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager.NetflixActivityName
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.nfgsdk.R

/** The handle screen: hosts IdentityFragment, which checks a handle's availability and saves it. */
class IdentityActivity : SdkBaseActivity() {
    override fun getNetflixActivityName(): NetflixActivityName = NetflixActivityName.IdentityActivity
    override fun getUiScreen(): AppView = AppView.createPublicHandle
    /**
     * Turns the stored name back into an AppView; with no extra this is null, and a name that is
     * not an AppView constant makes valueOf throw.
     */
    override fun getOrigination(): AppView? =
        intent.getStringExtra(ORIGINATION_EXTRA)?.let { AppView.valueOf(it) }
    override fun getNetflixActivityResult(): NetflixActivityResult = NetflixActivityResult.EndUiFlow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.identity_activity)
        // Only on first creation: after recreation the fragment manager restores IdentityFragment
        // itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, IdentityFragment.newInstance()).commitNow()
        }
    }

    companion object {
        private const val ORIGINATION_EXTRA = "origination"

        fun startIdentityCreationActivity(activity: Activity, newTask: Boolean, origination: AppView?, netflixActivitySessionKey: String) {
            val intent = Intent(activity, IdentityActivity::class.java)
            if (newTask) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            origination?.let { intent.putExtra(ORIGINATION_EXTRA, it.name) }
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            activity.startActivity(intent)
        }
    }
}
