package com.netflix.mediaclient.ui.menu

/** What the menu activity asks of the menu fragment it shows. */
interface MenuActivityCallbacks {
    fun onNetworkChange()

    /** Whether the handle screen is about to open because the profile must create a handle first. */
    fun willStartHandleCreationFlow(): Boolean

    fun fetchProfilesList()

    fun refreshProfilesList()

    fun showLoadingScreen()

    fun hideLoadingScreen()
}
