package com.netflix.mediaclient.service.error

/** What an alert shows: its title, message and the one button that runs [posButtonHandler]. */
open class AlertDialogDescriptor(
    val title: String?,
    val message: String?,
    val cta1: String?,
    val posButtonHandler: Runnable?,
)
