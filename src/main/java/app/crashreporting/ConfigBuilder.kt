package app.crashreporting

/** The crash reporter's configuration source, which also takes its attributes, breadcrumbs and handled exceptions. */
interface ConfigBuilder {
    fun addAttribute(key: String, name: String)

    fun leaveBreadcrumb(message: String)

    fun logHandledException(throwable: Throwable)
}
