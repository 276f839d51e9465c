/*
 * Collects an alert's title, message, cancelability and buttons in a builder, and applies them to
 * a new UpdateDialog when create is called.
 */
package com.netflix.mediaclient.ui.widget

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/** The SDK's alert dialog, made by its [Builder]. */
class UpdateDialog(context: Context) : AlertDialog(context) {
    class Builder(private val context: Context) {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var cancelable = true
        /**
         * Each button is kept as (which, label, listener) in the order it was set. A later button
         * with the same which replaces the earlier one on the dialog.
         */
        private val buttons = mutableListOf<Triple<Int, CharSequence?, DialogInterface.OnClickListener?>>()

        fun setTitle(title: CharSequence?) = apply { this.title = title }
        fun setMessage(message: CharSequence?) = apply { this.message = message }
        /**
         * Dialogs can be cancelled unless this is set to false.
         */
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun setPositiveButton(label: CharSequence?, listener: DialogInterface.OnClickListener?) =
            apply { buttons.add(Triple(DialogInterface.BUTTON_POSITIVE, label, listener)) }
        fun setNegativeButton(label: CharSequence?, listener: DialogInterface.OnClickListener?) =
            apply { buttons.add(Triple(DialogInterface.BUTTON_NEGATIVE, label, listener)) }

        /**
         * Each call makes a new dialog from the stored values, so a builder can be reused. The
         * caller still has to show the dialog.
         */
        fun create(): UpdateDialog = UpdateDialog(context).also { dialog ->
            dialog.setTitle(title)
            dialog.setMessage(message)
            dialog.setCancelable(cancelable)
            buttons.forEach { (which, label, listener) -> dialog.setButton(which, label, listener) }
        }
    }
}
