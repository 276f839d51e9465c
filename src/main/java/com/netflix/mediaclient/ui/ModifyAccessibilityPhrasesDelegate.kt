/*
 * Adds an accessibility action with id 16 that carries the given label, and sets the given hint
 * text on the host's node info. A null label or hint leaves that part unchanged.
 */
package com.netflix.mediaclient.ui

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class ModifyAccessibilityPhrasesDelegate(private val actionLabel: String?, private val hintText: String?) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        val label = actionLabel
        if (label != null) {
            info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, label))
        }
        val hint = hintText
        if (hint != null) {
            info.setHintText(hint)
        }
    }
}
