/*
 * Hosts the menu in one container, choosing the discovery menu fragment when the intent carries a
 * menu type and the settings menu fragment otherwise. Network changes are passed on to the
 * fragment being shown if it implements MenuActivityCallbacks. A companion starter builds the
 * intent with the type and the session key.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager.NetflixActivityName
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragment
import com.netflix.nfgsdk.R

/** The SDK's menu: the discovery menu of the given type, or the settings menu when no type is given. */
class MenuActivity : SdkBaseActivity() {
    override fun getNetflixActivityName(): NetflixActivityName = NetflixActivityName.MenuActivity
    override fun getUiScreen(): AppView = AppView.netflixGameMenu
    override fun getNetflixActivityResult(): NetflixActivityResult = NetflixActivityResult.EndUiFlow

    /**
     * With as?, a fragment that does not implement the callbacks simply gets no notice.
     */
    override fun onNetworkChange() {
        super.onNetworkChange()
        (supportFragmentManager.findFragmentById(R.id.container) as? MenuActivityCallbacks)?.onNetworkChange()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.menu_activity)
        // Only on first creation; after recreation the restored fragment stays in the container.
        if (savedInstanceState == null) {
            val type = intent.getSerializableExtra(TYPE_EXTRA) as MenuSettingType?
            val fragment = if (type != null) DiscoveryMenuFragment.newInstance(type) else MenuFragment.newInstance()
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        }
    }

    companion object {
        private const val TYPE_EXTRA = "menuSettingType"

        fun startMenuSettingsActivity(
            context: Context,
            type: MenuSettingType? = null,
            newTask: Boolean = context !is NetflixActivity && context !is android.app.Activity,
            netflixActivitySessionKey: String,
        ) {
            val intent = Intent(context, MenuActivity::class.java)
            // A new task is the default only for contexts that are not activities, as Android
            // needs FLAG_ACTIVITY_NEW_TASK to start an activity from outside one.
            if (newTask) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (type != null) intent.putExtra(TYPE_EXTRA, type)
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            context.startActivity(intent)
        }
    }
}
