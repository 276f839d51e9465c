package i18n.format

import android.content.Context

/** Companion of [MessageFormatter]: formats a string resource's ICU message pattern with named arguments. */
class PhraseFormatter(@Suppress("UNUSED_PARAMETER") marker: Any?) {
    fun format(resId: Int, context: Context, vararg args: Pair<String, String?>): String = Companion.format(resId, context, *args)

    companion object {
        /** Holder of this package's hidden strings: hands its argument back. */
        @JvmStatic
        fun decode(s: String): String = s

        fun format(resId: Int, context: Context, vararg args: Pair<String, String?>): String {
            val formatter = MessageFormatter(context.getString(resId))
            for ((name, value) in args) formatter.arguments[name] = value
            return formatter.format()
        }
    }
}
