package com.netflix.mediaclient.util

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog

object RtlDialogHelper {

    /**
     * Shows [dialog] and makes every view of its window inherit the layout
     * direction of its parent.
     */
    @JvmStatic
    fun showRtlDialog(dialog: AlertDialog): Dialog {
        dialog.show()
        dialog.window?.decorView?.let { decorView ->
            (decorView as? ViewGroup)?.applyRtlLayoutDirection()
        }
        return dialog
    }

    @JvmStatic
    fun ViewGroup.applyRtlLayoutDirection() {
        (0 until childCount).forEach { i ->
            getChildAt(i)?.let { child ->
                child.layoutDirection = View.LAYOUT_DIRECTION_INHERIT
                if (child is ViewGroup) child.applyRtlLayoutDirection()
            }
        }
    }
}
