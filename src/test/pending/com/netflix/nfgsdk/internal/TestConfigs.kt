package com.netflix.nfgsdk.internal

/** A game config made from data the test holds, put where ConfigLoader keeps the one it read (its asset name is hidden). */
fun useTestConfig(label: String) {
    ConfigLoader.cachedConfig = CryptoConfigImpl(label, 1, "c2VjcmV0LWtleS0wMTIzNDU=", "key-1")
}
