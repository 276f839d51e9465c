package util

/** Step of a generated hashCode(): adds the value's hash (0 for null) and multiplies. */
object HashCombiner2 {
    @JvmStatic
    fun combine(value: Any?, hash: Int, multiplier: Int): Int = (hash + (value?.hashCode() ?: 0)) * multiplier
}
