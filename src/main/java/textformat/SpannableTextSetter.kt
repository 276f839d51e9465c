package textformat

import android.text.Spannable
import android.widget.TextView

/** Puts styled text (links and spans) into a text view, kept as a Spannable. */
object SpannableTextSetter {
    @JvmStatic
    fun setSpannableText(textView: TextView, text: Spannable) {
        textView.setText(text, TextView.BufferType.SPANNABLE)
    }
}
