package util.text

/** Holds a [CodecKey]; the achievements menu shows when it is [CodecKey.ACTIVE]. */
class CodecKeyHolder {
    @Volatile
    var value: CodecKey = CodecKey.DEFAULT

    fun isEnabled(): Boolean = value == CodecKey.ACTIVE
}
