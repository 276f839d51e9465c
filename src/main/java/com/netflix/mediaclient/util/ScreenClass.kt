package com.netflix.mediaclient.util

/** Screen density class that the client configuration reports. */
enum class ScreenClass {
    LOW,
    HIGH,
}
