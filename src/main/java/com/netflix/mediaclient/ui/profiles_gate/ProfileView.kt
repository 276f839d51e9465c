/*
 * Inflates a generated view binding and wraps its root inside this frame, keeping handles to the
 * avatar, name, handle row and pin-lock views as public properties so callers can fill them in
 * directly, and reports itself to accessibility services under the platform Button class name.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextView
import databinding.ProfileViewBinding

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be built
 * from code or inflated from XML.
 */
class ProfileView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    public var avatar: NetflixImageView
    public var pinLock: NetflixImageView
    public var profileHandle: NetflixTextView
    public var profileHandleContainer: LinearLayout
    public var profileHandleIcon: NetflixImageView
    public var profileName: NetflixTextView

    init {
        // Inflated without a parent, so the root is detached until addView below attaches it to
        // this frame; skipping that call would leave the frame empty.
        val binding = ProfileViewBinding.inflate(LayoutInflater.from(context))
        this.avatar = binding.avatar
        this.profileName = binding.profileName
        this.profileHandle = binding.profileHandle
        this.profileHandleContainer = binding.profileHandleContainer
        this.profileHandleIcon = binding.profileHandleIcon
        this.pinLock = binding.pinLock
        addView(binding.root)
    }

    // Reported to accessibility services as a button.
    override fun getAccessibilityClassName(): CharSequence {
        val name = Button::class.java.name
        return name
    }
}
