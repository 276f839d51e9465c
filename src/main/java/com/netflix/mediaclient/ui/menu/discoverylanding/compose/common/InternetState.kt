package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

/** Whether the discovery menu can show its page: online, or offline with nothing loaded. */
enum class InternetState { ONLINE, OFFLINE }
