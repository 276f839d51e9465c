package com.netflix.games.performance.telemetry

/** The telemetry API as the SDK's own parts reach it. */
interface TelemetryExtendedApi : TelemetryApi
