/*
 * Shows a popup holding a GamesMenuView for a logged-in user. Tapping the view runs the caller's
 * callback and opens the menu settings screen. show stores the user agent before showing, because
 * updateContentView reads it to decide whether to build the view at all. The companion flag
 * animateOnExpand is shared by every instance: after the first expansion it stays false until
 * reset is called.
 */
package com.netflix.mediaclient.ui.game

import android.app.Activity
import android.content.Context
import android.view.View
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.common.NetflixPopupWindow
import com.netflix.mediaclient.ui.menu.MenuActivity

class GamesMenuPopupWindow(
        context: Context,
        val onShowPopupDialog: () -> Unit,
        val onMenuButtonClicked: () -> Unit
) : NetflixPopupWindow(context) {
    companion object {
        private var animateOnExpand = true

        fun reset() {
            animateOnExpand = true
        }
    }

    private var userAgent: UserAgent? = null

    fun hide(animate: Boolean = true) {
        val view = contentView as? GamesMenuView
        view?.setOnClickListener(null)
        if (animate && view != null) {
            // The window is dismissed only once the collapse finishes, so the animation stays
            // visible.
            view.collapse { super.hide() }
        } else {
            super.hide()
        }
    }

    fun show(userAgent: UserAgent?, activity: Activity) {
        this.userAgent = userAgent
        show(activity)
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // onShowPopupDialog runs only when a content view is set. That is not the case if
        // updateContentView skipped building one.
        if (contentView != null) {
            onShowPopupDialog()
        }
    }

    /**
     * Sets up the menu view, only for a logged-in user.
     */
    override fun updateContentView(context: Context) {
        // With no stored user agent, or a logged-out user, the content view is left unchanged.
        val userAgent = userAgent ?: return

        if (userAgent.isUserLoggedIn) {
            contentView = contentView ?: GamesMenuView(context)

            (contentView as GamesMenuView).apply {
                setOnClickListener {
                    onMenuButtonClicked()
                    MenuActivity.startMenuSettingsActivity(
                            it.context,
                            netflixActivitySessionKey = NetflixActivitySessionKeyGenerator.generate(GameMenuButtonManager.decodeString("")))
                }
                this.userAgent = userAgent
                expand(animateOnExpand, !isShowing)
                // Cleared in a posted task so the expand call above still sees the current value,
                // while later updates skip the animation.
                post { animateOnExpand = false }
            }
        }
    }
}
