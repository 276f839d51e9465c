/*
 * Holds an enabled flag plus click and drag callbacks, with hashCode and toString written by hand;
 * the toString labels are companion fields filled by UiEvent.decodeString once, when the class is
 * first used.
 */
package com.netflix.depp.api

data class EventHandlers(
    val enabled: Boolean,
    val onClick: (Any?) -> Unit,
    val onDrag: (Any?, Any?) -> Unit
) {
    override fun hashCode(): Int {
        val enabledHash = if (enabled) 1 else 0
        // Example: enabled, with callback hashes 5 and 7, gives (1*31+5)*31+7 = 1123, using
        // wrapping Int arithmetic.
        return (enabledHash * 31 + onClick.hashCode()) * 31 + onDrag.hashCode()
    }

    override fun toString(): String {
        return StringBuilder(toStringPrefix)
            .append(enabled)
            .append(onClickLabel)
            .append(onClick)
            .append(onDragLabel)
            .append(onDrag)
            .append(')')
            .toString()
    }

    companion object {
        private val onDragLabel = UiEvent.decodeString("")
        private val toStringPrefix = UiEvent.decodeString("")
        private val onClickLabel = UiEvent.decodeString("")
    }
}
