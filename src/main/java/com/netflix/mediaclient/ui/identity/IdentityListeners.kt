package com.netflix.mediaclient.ui.identity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageButton
import androidx.lifecycle.Observer

/** Hands each change of the handle field to the fragment. */
internal class AddTextChangedListener(private val fragment: IdentityFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = fragment.onHandleTextChanged(s?.toString().orEmpty())
}

/** Shows the suggest tooltip over [button] once the button is laid out. */
internal class SuggestTooltipLayoutListener(
    private val button: View,
    private val fragment: IdentityFragment,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (!button.isLaidOut) return
        button.viewTreeObserver.removeOnGlobalLayoutListener(this)
        fragment.showSuggestTooltip(button)
    }
}

/** Shows the suggest button, and lets it be pressed only when no suggestion is on its way. */
internal class SuggestHandleObserver(private val button: AppCompatImageButton) : Observer<IdentityViewModel.SuggestHandleState> {
    override fun onChanged(value: IdentityViewModel.SuggestHandleState) {
        button.visibility = if (value == IdentityViewModel.SuggestHandleState.HIDDEN) View.GONE else View.VISIBLE
        button.isEnabled = value == IdentityViewModel.SuggestHandleState.ENABLED
    }
}
