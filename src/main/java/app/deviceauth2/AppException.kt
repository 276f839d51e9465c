/*
 * Exception carrying a message and optional cause. Its companion fills two lateinit strings from
 * StringDecoder when the class is first used; init(true) calls itself once with false, so the
 * assignment simply repeats.
 */
package app.deviceauth2

class AppException : Throwable {

    companion object {
        lateinit var causeName: String
        lateinit var messageName: String

        init {
            AppException.init(false)
        }

        @JvmStatic
        fun init(init: Boolean) {
            if (init) {
                init(false)
            }
            messageName = StringDecoder.decryptString("")
            causeName = StringDecoder.decryptString("")
        }
    }

    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)
}
