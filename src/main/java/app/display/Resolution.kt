package app.display

/** A display resolution as the settings store it: its numeric value. */
class Resolution(val value: Int) {
    companion object {
        @JvmStatic
        fun fromValue(value: Int): Resolution = Resolution(value)
    }
}
