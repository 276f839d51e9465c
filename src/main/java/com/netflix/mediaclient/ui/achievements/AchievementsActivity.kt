/*
 * Hosts an AchievementsFragment under a fixed tag, passing along recent achievement IDs that
 * startAchievementsActivity puts in the launch intent, and forwards network changes to that
 * fragment. The tag and extra key come from decode, whose key table is built once and shared
 * through decodeTable; the companion's init block fills the key fields before any launch or lookup
 * uses them.
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.nfgsdk.R

/**
 * Activity that wraps an [AchievementsFragment].
 */
class AchievementsActivity : SdkBaseActivity() {
    override fun onNetworkChange() {
        super.onNetworkChange()
        // Looks the fragment up by the same tag used in onCreate; if it is absent or of another
        // type, nothing is forwarded.
        val fragment = supportFragmentManager.findFragmentByTag(decode(""))
        if (fragment is AchievementsFragment) {
            fragment.onNetworkChange()
        }
    }

    override fun getNetflixActivityName() = NetflixActivityStateManager.NetflixActivityName.AchievementsActivity

    override fun getNetflixActivityResult(): NetflixActivityResult = NetflixActivityResult.EndUiFlow

    override fun getUiScreen(): AppView = AppView.achievementsList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.achievements_activity)

        // On recreation the FragmentManager restores the fragment itself, so adding it only on a
        // fresh start avoids a second copy; commitNow makes it findable by tag right away.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    AchievementsFragment.newInstance(
                        recentAchievementIds = intent.getRecentAchievementIds()
                    ),
                    decode("")
                )
                .commitNow()
        }
    }

    companion object {
        @JvmField
        var decodeTable: CharArray? = null

        /**
         * Decodes an obfuscated string by XOR with a lazily generated key table.
         */
        @JvmStatic
        fun decode(s: String): String {
            var seed = 3
            // The table is built on the first call only; seed stays nonnegative, so every entry
            // lies in 0..62. Each input char is XORed with the entry at its own index, so inputs
            // longer than 32767 chars would index past the table.
            if (decodeTable == null) {
                val table = CharArray(32767)
                decodeTable = table
                for (i in 0 until 32767) {
                    seed = (seed + (seed xor i) + 48) % 63
                    table[i] = seed.toChar()
                }
            }
            val table = decodeTable!!
            val result = CharArray(s.length)
            val chars = s.toCharArray()
            for (i in s.indices) {
                result[i] = (chars[i].code xor table[i].code).toChar()
            }
            return String(result)
        }

        private fun Intent.getRecentAchievementIds() =
            getStringArrayListExtra(recentAchievementIdsExtra)

        /**
         * Start [AchievementsActivity].
         *
         * @param context A context used to start the activity.
         * @param recentAchievementIds An optional list of recent achievement IDs to highlight.
         * @param newTask if set [Intent.FLAG_ACTIVITY_NEW_TASK] flag will be set.
         * @param netflixActivitySessionKey Session key added to the launch intent.
         */
        public fun startAchievementsActivity(
            context: Context,
            recentAchievementIds: List<String>? = null,
            newTask: Boolean = false,
            netflixActivitySessionKey: String
        ) {
            val popupIntent = Intent(context, AchievementsActivity::class.java).apply {
                if (newTask) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // The extra is set only for a non-null list, and copied into an ArrayList because
                // putStringArrayListExtra takes one; when absent, getRecentAchievementIds yields
                // null.
                recentAchievementIds?.let {
                    putStringArrayListExtra(
                        recentAchievementIdsExtra,
                        ArrayList(it)
                    )
                }
                NetflixActivity.addNetflixActivitySessionKey(this, netflixActivitySessionKey)
            }
            context.startActivity(popupIntent)
        }

        private lateinit var contextParamName: String
        private lateinit var recentAchievementIdsExtra: String
        private lateinit var sessionKeyParamName: String

        init {
            initStrings(false)
        }

        /**
         * With forceSet true the method first recurses with false, so the same three fields are
         * decoded and assigned twice.
         */
        fun initStrings(forceSet: Boolean) {
            if (forceSet) {
                initStrings(false)
            }

            contextParamName = decode("")
            recentAchievementIdsExtra = decode("")
            sessionKeyParamName = decode("")
        }
    }
}
