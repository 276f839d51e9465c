/*
 * Holds one lazily created CrashReporterConfigStore, shared across the process and handed out as a
 * ConfigBuilder.
 */
package app.crashreporting

object CrashReporterHolder {

    @JvmField
    var configInstance: CrashReporterConfigStore? = null

    /**
     * Lazily creates the shared config store and returns it.
     */
    fun getConfigSource(): ConfigBuilder {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a store.
        if (configInstance == null) {
            synchronized(this) {
                if (configInstance == null) {
                    val configBuilder = CrashReporterConfigStore(CrashReportingServiceImpl.decrypt(""))
                    configInstance = configBuilder
                }
            }
        }
        return configInstance!!
    }
}
