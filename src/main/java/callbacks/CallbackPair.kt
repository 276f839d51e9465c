/*
 * Holds a two-argument action together with a no-argument fallback callback.
 */
package callbacks

class CallbackPair(
    val action: (Any?, Any?) -> Unit,
    val fallback: () -> Unit
)
