package com.netflix.nfgsdk.internal.cloudsave

/** A failed cloud-save request, as its error event reports it. */
class CloudSaveException(message: String, cause: Throwable?) : Exception(message, cause)
