/*
 * Hosts the game detail fragment. startGdpActivity puts the session key and game id into the
 * intent, and onCreate reads the id back and adds a GdpFragment for it to the container.
 */
package com.netflix.mediaclient.ui.gdp

import android.content.Intent
import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager.NetflixActivityName
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.nfgsdk.R

class GdpActivity : SdkBaseActivity() {
    override fun getNetflixActivityName(): NetflixActivityName = NetflixActivityName.GamesDetailPageActivity
    override fun getUiScreen(): AppView = AppView.gameDetails
    override fun getNetflixActivityResult(): NetflixActivityResult = NetflixActivityResult.EndUiFlow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.game_details_page_activity)
        // After recreation the fragment manager restores the existing fragment, so it is only
        // added on first creation; commitNow applies the transaction synchronously.
        if (savedInstanceState == null) {
            val gameId: Int = intent.getGameId()
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, GdpFragment.newInstance(gameId), GdpViewModel.decodeString(""))
                .commitNow()
        }
    }

    companion object {
        private val gameIdExtraKey = GdpViewModel.decodeString("")

        /**
         * Returns 0 when the extra is absent.
         */
        private fun Intent.getGameId(): Int = getIntExtra(gameIdExtraKey, 0)

        /**
         * The caller's session key is attached so the new activity belongs to the same session.
         */
        fun startGdpActivity(activity: NetflixActivity, netflixActivitySessionKey: String, gameId: Int) {
            val intent = Intent(activity, GdpActivity::class.java)
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            intent.putExtra(gameIdExtraKey, gameId)
            activity.startActivity(intent)
        }
    }
}
