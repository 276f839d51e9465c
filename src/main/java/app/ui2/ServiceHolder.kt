package app.ui2

/** The platform's service session that [SessionHolder] makes once; reached through the holder. */
interface ServiceHolder {
    companion object {
        val sessionHolder: SessionHolder get() = SessionHolder

        fun current(): ServiceHolder? = SessionHolder.session

        @JvmStatic
        fun getInstance(): ServiceHolder? = SessionHolder.session
    }
}
