package crypto

/** Holds the crypto provider that the user agent sets up at its start. */
class CryptoHolder {
    var provider: CryptoProvider? = null

    companion object {
        @JvmStatic val instance: CryptoHolder = CryptoHolder()
    }
}
