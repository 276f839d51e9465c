package examples

import android.content.pm.ProviderInfo
import android.os.Looper
import androidx.startup.InitializationProvider
import app.agent.PlatformListener
import com.netflix.games.NetflixGames
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The SDK's start in its host (the README's start command). Robolectric starts the application but creates no
 * manifest provider, so the example creates androidx.startup's InitializationProvider as Android would; the SDK's
 * initializers then run, and the example does the game's part: waits for the SDK to report, then asks for its
 * APIs. Where the start stops (a hidden string, see the README), it prints the cause and where it arose.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun run() {
        val provider = ProviderInfo().apply { authority = "com.netflix.nfgsdk.androidx-startup" }
        try {
            Robolectric.buildContentProvider(InitializationProvider::class.java).create(provider)
        } catch (e: Throwable) {
            val root = generateSequence(e) { it.cause }.last()
            println("start stopped: $root at ${root.stackTrace.filterNot { it.className.startsWith("java.") }.take(3).joinToString()}")
            return
        }
        var heard: String? = null
        NetflixPlatformProvider.netflixPlatform!!.registerListener(object : PlatformListener {
            override fun onUserAgentReady(userAgent: UserAgent) { heard = "ready" }
            override fun onStatusChanged(status: Status) { heard = "failed: ${status.statusCode}" }
        })
        while (heard == null) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        }
        println("SDK: $heard")
        val games = NetflixGames.getInstance()
        println("access: ${games.accessApi}")
    }
}
