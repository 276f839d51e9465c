/*
 * Turns an AlertDialogDescriptor into an UpdateDialog.Builder with its title, message and positive
 * button, and adds a negative button when the descriptor is the two-button kind.
 */
package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.os.Handler
import com.netflix.mediaclient.service.error.AlertDialogDescriptor

/** Builds the SDK's alerts from their descriptors; a button's handler runs on the given handler's thread. */
object AlertDialogFactory {
    /** An alert with a second (negative) button. */
    class TwoButtonAlertDialogDescriptor(
        title: String?,
        message: String?,
        cta1: String?,
        posButtonHandler: Runnable?,
        val cta2: String?,
        val negButtonHandler: Runnable?,
    ) : AlertDialogDescriptor(title, message, cta1, posButtonHandler)

    @JvmStatic
    fun createDialog(context: Context, handler: Handler?, descriptor: AlertDialogDescriptor): UpdateDialog.Builder {
        /**
         * A null action does nothing. With a handler, the action is posted to that handler's
         * thread; without one, it runs at once on the click's thread.
         */
        fun run(action: Runnable?) { if (action != null) { if (handler != null) handler.post(action) else action.run() } }
        val builder = UpdateDialog.Builder(context)
            .setTitle(descriptor.title)
            .setMessage(descriptor.message)
            .setPositiveButton(descriptor.cta1) { _, _ -> run(descriptor.posButtonHandler) }
        /**
         * Only the two-button subclass has a second label and action, so plain descriptors get one
         * button.
         */
        if (descriptor is TwoButtonAlertDialogDescriptor) {
            builder.setNegativeButton(descriptor.cta2) { _, _ -> run(descriptor.negButtonHandler) }
        }
        /**
         * The builder is returned unbuilt; the caller creates and shows the dialog.
         */
        return builder
    }
}
