package util.text

/** State that an [XorCodec] holds. */
enum class CodecKey {
    DEFAULT,
    ACTIVE,
    INACTIVE,
}
