package com.netflix.games.performance.crashreporting

/** The crash reporting API as the SDK's own parts reach it. */
interface CrashReportingExtendedApi : CrashReportingApi
