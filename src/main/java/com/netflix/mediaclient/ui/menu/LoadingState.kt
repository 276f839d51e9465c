package com.netflix.mediaclient.ui.menu

/** Where a page or section of the menu is in its loading. */
enum class LoadingState { INITIAL, LOADING, IDLE, ERROR }
