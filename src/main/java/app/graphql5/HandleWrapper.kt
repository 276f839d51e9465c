package app.graphql5

data class HandleWrapper(
    val handle: HandleHolder?
) {
    override fun toString(): String = StringBuilder(prefix)
        .append(handle)
        .append(')')
        .toString()

    companion object {
        internal lateinit var prefix: String

        init {
            initStrings(false)
        }

        // Decodes the class's strings; with reset set the load runs twice.
        @JvmStatic
        fun initStrings(reset: Boolean) {
            if (reset) initStrings(false)
            prefix = StringsData.decode("")
        }
    }
}
