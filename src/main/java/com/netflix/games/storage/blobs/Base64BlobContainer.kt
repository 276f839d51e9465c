/*
 * Decodes a Base64 string into blob bytes on construction and keeps the text; null gives a null
 * blob.
 */
package com.netflix.games.storage.blobs

import java.util.Base64

public class Base64BlobContainer(
    serverSyncTimestamp: String? = null,

    /**
     * Base64 encoded bytes of the data
     */
    public val base64String: String?,
) : BlobContainer(serverSyncTimestamp = serverSyncTimestamp, blob = base64String?.let { Base64.getDecoder().decode(it) })
