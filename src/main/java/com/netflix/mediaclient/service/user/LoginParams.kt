package com.netflix.mediaclient.service.user

/** What a password log-in sends: the credentials, the reCAPTCHA answer and the client type. */
class LoginParams(
    val email: String,
    val password: String,
    val countryCode: String?,
    val countryId: String?,
    val isRetry: Boolean,
    val responseTime: Int,
    val challengeResponseData: String?,
    val challengeData: String?,
    val clientType: Int,
    val flowData: String? = null,
)
