package com.netflix.mediaclient.ui.common

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow

/** A popup window over an activity's content; its view is made or brought up to date each time it is shown. */
abstract class NetflixPopupWindow(context: Context) :
    PopupWindow(context, null, 0) {
    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    abstract fun updateContentView(context: Context)

    fun show(activity: Activity) {
        updateContentView(activity)
        if (contentView != null && !isShowing) {
            showAtLocation(activity.window.decorView, Gravity.TOP or Gravity.START, 0, 0)
        }
    }

    fun hide() = dismiss()
}
