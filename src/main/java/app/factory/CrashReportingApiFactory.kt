/*
 * Builds a crash reporting client from three things: the GamerAccessAgent's context, a config
 * source from CrashReporterHolder and a new ExceptionReporterImpl. Its companion also holds
 * decodeString and the shared key table that decodeString builds on first use. Every factory in
 * this package calls decodeString to fill its string fields.
 */
package app.factory

import com.netflix.games.performance.crashreporting.CrashReportingApi
import com.netflix.games.performance.crashreporting.CrashReportingClientImpl
import app.agent.AgentServices
import app.auth.session.GamerAccessAgent
import app.crashreporting.CrashReporterHolder
import app.crashreporting.CrashReportingServiceImpl
import app.reporting.ExceptionReporterImpl

/**
 * Factory for creating [CrashReportingApi] instances on demand.
 */
internal class CrashReportingApiFactory(private val services: AppServices) : () -> CrashReportingApi {
    override fun invoke(): CrashReportingApi {
        val agentProvider = services.platform.agents() as AgentServices
        val agent = agentProvider.findAgent(GamerAccessAgent::class.java)
            ?: throw IllegalArgumentException(agentMissingMessage)
        val baseAgent = agent as GamerAccessAgent
        // The service is given the agent's context, not services.context.
        val service = CrashReportingServiceImpl(
            baseAgent.context,
            CrashReporterHolder.getConfigSource(),
            ExceptionReporterImpl()
        )
        return CrashReportingClientImpl(service)
    }

    companion object {
        @JvmField
        var keyTable: CharArray? = null

        /**
         * Decodes a string by XOR-ing each char with a lazily generated key table.
         */
        @JvmStatic
        fun decodeString(s: String): String {
            var value = 3
            if (keyTable == null) {
                val table = CharArray(32767)
                keyTable = table
                for (index in 0 until 32767) {
                    // Each entry comes from a running value reduced modulo 63 that is never
                    // negative, so every table entry lies in 0..62.
                    value = (value + (value xor index) + 34) % 63
                    table[index] = value.toChar()
                }
            }
            val decoded = CharArray(s.length)
            val chars = s.toCharArray()
            for (index in s.indices) {
                val key = keyTable!![index].code
                val encoded = chars[index].code
                // The decoded array starts zero-filled, so current is 0 and each char equals the
                // XOR result alone.
                val current = decoded[index]
                decoded[index] = (current.code + (encoded xor key)).toChar()
            }
            return String(decoded)
        }

        @JvmStatic
        fun initStrings(repeat: Boolean) {
            if (repeat) {
                initStrings(false)
            }
            agentMissingMessage = decodeString("")
            requestHandlerParamName = decodeString("")
            coreAgentParamName = decodeString("")
        }

        init {
            initStrings(false)
        }

        lateinit var agentMissingMessage: String
        lateinit var requestHandlerParamName: String
        lateinit var coreAgentParamName: String
    }
}
