package com.netflix.mediaclient.util

import android.app.Dialog

/** Shows the SDK's dialogs. */
object DialogHelper {
    @JvmStatic
    fun show(dialog: Dialog) = dialog.show()
}
