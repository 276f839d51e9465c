/*
 * Shows the current profile's avatar and a welcome header in a panel that slides down from above
 * its resting place and back up. Assigning userAgent loads the avatar with Glide and builds the
 * welcome text, unless network use is restricted; any failure is only logged. expand() places the
 * view at collapsedOffsetY, makes it visible and animates it to 0 with an overshoot. collapse()
 * animates it up by its own height, hides it and then calls the given callback. Each animation
 * first cancels the one in progress, so the most recent call decides where the view ends up.
 */
package com.netflix.mediaclient.ui.game

import android.content.Context
import android.content.res.Resources
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.animation.AnticipateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.NetworkConnectivity
import com.netflix.nfgsdk.R
import contexts.ContextProvider
import databinding.GamesHomeMenuViewBinding

class GamesMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var avatar: ImageView
    private val container: ConstraintLayout
    private val welcomeText: TextView
    /**
     * Negative 100 dp in pixels, truncated to whole pixels, used as the start position for expand;
     * with a system density of 2.0 it is -200f.
     */
    private val collapsedOffsetY: Float
    var userAgent: UserAgent? = null
        set(value) {
            field = value
            if (value != null) {
                if (value.isUserLoggedIn) {
                    value.currentProfileGuid
                }
                val currentProfile = value.currentProfile
                if (currentProfile != null) {
                    try {
                        // Under restricted connectivity nothing is loaded and only a debug line is
                        // logged, so the previous avatar and text stay in place.
                        if (
                            NetworkConnectivity.isRestricted(
                                context
                            )
                        ) Log.d(
                            GameMenuButtonManager.decodeString(""),
                            GameMenuButtonManager.decodeString(""),
                        ) else {
                            val context = context
                            if (context != null) {
                                val url = currentProfile.avatarUrl
                                Glide.with(context).load(url).into(avatar)

                                // The full handle is used unless it is null or blank, in which
                                // case the profile name is used.
                                val profileName = currentProfile.fullHandle.takeIf {
                                    !it.isNullOrBlank()
                                } ?: currentProfile.profileName
                                val resources = ContextProvider.get(context).resources
                                // The name is inserted into HTML, so it is escaped first.
                                welcomeText.text = Html.fromHtml(
                                    resources.getString(
                                        R.string.welcome_header,
                                        profileName?.let { TextUtils.htmlEncode(it) }
                                    ),
                                    Html.FROM_HTML_MODE_LEGACY
                                )
                                // Screen readers get the same text as the visible header.
                                container.contentDescription = welcomeText.text
                                requestLayout()
                            }
                        }
                    } catch (ex: Exception) {
                        // Exceptions from loading or formatting are caught here, so assigning
                        // userAgent never throws; the exception text is appended to the log
                        // message.
                        val errorMessage = "${GameMenuButtonManager.decodeString("")}$ex"
                        Log.w(GameMenuButtonManager.decodeString(""), errorMessage)
                    }
                }
            }
        }

    fun expand(
        showWelcomeMessage: Boolean = false,
        animate: Boolean = true
    ) {
        // Start hidden offscreen, then expand.
        translationY = collapsedOffsetY
        visibility = VISIBLE
        avatar.isVisible = true
        // The header is hidden on the view's handler after ANIMATE_COLLAPSE_TIME_MS (3000 ms),
        // whatever the slide animation is doing.
        if (showWelcomeMessage) {
            welcomeText.isVisible = true
            postDelayed(
                { welcomeText.isVisible = false },
                ANIMATE_COLLAPSE_TIME_MS
            )
        } else {
            welcomeText.isVisible = false
        }

        // Cancelling stops a running collapse before its end action runs, so an expand during a
        // collapse leaves the view visible rather than GONE.
        animate()
            .cancel()
        // With animate set to false the duration is 0, so the view jumps straight to its resting
        // place.
        animate()
            .translationY(0f)
            .setInterpolator(
                OvershootInterpolator(
                    INTERPOLATOR_ANIMATION_TENSION
                )
            )
            .setDuration(if (animate) 300 else 0L)
            .start()
    }

    /**
     * Moving up by the view's own height takes it fully above its resting place; onAnimationEnd
     * runs only after visibility is set to GONE.
     */
    fun collapse(onAnimationEnd: () -> Unit) {
        animate()
            .cancel()
        animate()
            .translationY(-1f * height)
            .setInterpolator(
                AnticipateInterpolator(
                    INTERPOLATOR_ANIMATION_TENSION
                )
            )
            .setDuration(300)
            .withEndAction {
                visibility = GONE
                onAnimationEnd()
            }
            .start()
    }

    init {
        // Inflated without a parent; the root is attached by addView at the end of init.
        val binding = GamesHomeMenuViewBinding.inflate(LayoutInflater.from(context))
        id = R.id.netflix_menu_view
        avatar = binding.avatar
        // Avatar is rounded corners
        avatar.clipToOutline = true
        container = binding.container
        welcomeText = binding.welcomeText
        // 5 dp elevation, truncated to whole pixels, lifts the panel above sibling views.
        val elevationInPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            5f,
            Resources.getSystem().displayMetrics,
        ).toInt().toFloat()
        translationZ = elevationInPx
        // Starts hidden until expand is called.
        visibility = GONE
        // Make sure we start off screen, then slide in.
        collapsedOffsetY = -TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            100f,
            Resources.getSystem().displayMetrics,
        ).toInt().toFloat()
        addView(binding.root)
    }

    companion object {
        const val TAG = ""
        /**
         * Delay before the welcome header is hidden after expand.
         */
        const val ANIMATE_COLLAPSE_TIME_MS: Long = 3000
        /**
         * Shared by the overshoot on expand and the anticipate on collapse.
         */
        const val INTERPOLATOR_ANIMATION_TENSION = 2f
    }
}
