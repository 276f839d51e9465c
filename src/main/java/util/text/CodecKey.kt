package util.text

/** Whether the current profile has achievements: not known yet, yes, or no. */
enum class CodecKey {
    DEFAULT, ACTIVE, INACTIVE
}
