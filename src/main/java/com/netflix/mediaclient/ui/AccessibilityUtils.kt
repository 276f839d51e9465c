/*
 * Each helper replaces the view's accessibility delegate through ViewCompat, so a later call on
 * the same view drops the delegate an earlier call set.
 */
package com.netflix.mediaclient.ui

import android.view.View
import android.widget.Button
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/** Sets what accessibility services say of a view: its click action's phrase, or the role it is announced in. */
object AccessibilityUtils {
    /**
     * The class name a role is announced as. Accessibility services read the node's class name to
     * describe the view.
     */
    enum class RoleDescription(val className: String) {
        BUTTON(Button::class.java.name),
    }

    fun View.modifyAccessibilityPhrases(actionPhrase: String?) {
        ViewCompat.setAccessibilityDelegate(this, ModifyAccessibilityPhrasesDelegate(actionPhrase, null))
    }

    @JvmStatic
    fun setAccessibilityRoleDescription(view: View, role: RoleDescription) {
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            // Super runs first so the default node info is filled in, and only the class name is
            // then overwritten. For example, BUTTON makes any view be announced as
            // android.widget.Button.
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.className = role.className
            }
        })
    }
}
