package com.netflix.mediaclient.ui

/** How one of the SDK's screens ended, handed to the flow that awaits it through NetflixActivityResultHolder. */
enum class NetflixActivityResult { EndUiFlow, EndWithMissingResult }
