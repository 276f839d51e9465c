package com.netflix.mediaclient.ui.menu

import achievements.graphql.GameRef
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.auth.AuthStatus
import app.graphql5.ContainerFragmentData
import app.graphql5.CountedData
import app.graphql5.CountedMetaLink
import app.graphql5.IndexedValue
import app.graphql5.ListFragmentData
import app.graphql5.WrapperFragmentData
import app.logging.ApplicationHolder
import com.netflix.cl.model.AppView
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.mediaclient.ui.gdp.Async
import com.netflix.mediaclient.ui.gdp.GdpActivity
import com.netflix.mediaclient.ui.gdp.GdpViewModel
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.impl.SdkUiImpl
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.web_view.AccountWebViewActivity
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
import com.netflix.mediaclient.util.DeepLinkLauncher
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.answerWhenTheUserAgentsGraphQlFails
import com.netflix.nfgsdk.internal.gameContextWithoutItsConstructor
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The menu as the SDK's home-menu flow opens it (SdkUiImpl.completeShowHomeMenuFlow): the flow lasts as long as the
 * menu, the menu's profile and handle buttons open the profile gate and the handle screen, and its game-details event
 * (a game with no store package) opens the game page for that game, which names the game; its account page loads (and
 * the sign-in token it asks for answers a failure when its fetch throws), and its help page keeps where the user went.
 * (With no platform started, each SDK screen also asks to finish as it is created; it still shows its views.)
 */
@RunWith(RobolectricTestRunner::class)
class ScreensFromMenuTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var flow: Job
    private lateinit var menu: ActivityController<MenuActivity>

    @Before
    fun openTheMenuThroughItsFlow() {
        ApplicationHolder.application = app
        val ui = gameContextWithoutItsConstructor(app).uiImpl
        flow = CoroutineScope(Dispatchers.Unconfined).launch {
            ui.completeShowHomeMenuFlow(null, MenuSettingType.DISCOVERY_HOME_PRE_PLAY)
        }
        menu = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // Taps the menu's button that shows [label]
    private fun tap(label: String) {
        val button = semanticsNodes(menu.get().window.decorView) { it.semanticsOwner.rootSemanticsNode }
            .filter { node -> node.config.getOrNull(SemanticsActions.OnClick) != null }
            .single { node -> node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } == listOf(label) }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun homeMenuFlowEndsOnceItsMenuIsGone() {
        assertTrue(flow.isActive)
        menu.pause().stop().destroy()
        assertTrue(flow.isCompleted)
    }

    @Test
    fun profileButtonOpensTheProfileGateWhichStopsLoadingWhenTheProfilesCannotBeHad() {
        tap("") // the button is named by the current profile, and there is none here
        val started = shadowOf(menu.get()).nextStartedActivityForResult
        assertEquals(ProfilesGateActivity::class.java.name, started.intent.component?.className)

        val gate = Robolectric.buildActivity(ProfilesGateActivity::class.java, started.intent).setup().get()
        idle()
        // no user manager answers, so the gate's profile fetch fails and the gate stops showing its progress
        assertEquals(View.VISIBLE, gate.findViewById<View>(R.id.constraintLayoutRoot)!!.visibility)
        assertEquals(View.GONE, gate.findViewById<View>(R.id.loading_view)!!.visibility)
    }

    @Test
    fun handleButtonOpensTheHandleScreenFromTheMenu() {
        tap(app.getString(R.string.menu_create_game_handle_button))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(IdentityActivity::class.java.name, started.component?.className)

        val handleScreen = Robolectric.buildActivity(IdentityActivity::class.java, started).setup().get()
        idle()
        assertEquals(AppView.netflixGameMenu, handleScreen.getOrigination())
        assertTrue(handleScreen.findViewById<View>(R.id.handle_input_field)!!.isShown)
    }

    @Test
    fun openGameDetailsEventOpensTheGamePageOfThatGame() {
        // the menu's own view model, as its fragment made it; the event is the one its game click posts
        ViewModelProvider(menu.get())[MenuSettingsViewModel::class.java].navigateTo
            .postValue(MenuSettingsViewModel.Event.OpenGameDetails(42, "metadata", "entity"))
        idle()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(GdpActivity::class.java.name, started.component?.className)
        // the game id that GdpActivity reads (its extra's name is hidden, as is the session key's: under "" the id
        // overwrites the key, so the page itself can't be created here)
        assertEquals(42, started.getIntExtra(GdpViewModel.decodeString(""), -1))
    }

    @Test
    fun gamePageShowsTheGameTitleAsItsNameOnlyNotAsGenreOrRating() {
        val list = ListFragmentData("Game", 42, "Space Run", null, null, ContainerFragmentData(null))
        val game = GameRef("g42", list, CountedMetaLink(0, null, null), CountedData(0, null), IndexedValue(0, null), WrapperFragmentData(null))
        val repo = object : DiscoveryRepo {
            override suspend fun getGameDetail(imgId: Int) = PinotGameDetailPageQuery.Game("Game", "entity", game)
            override suspend fun getSectionItems(id: String, endCursor: String?) = TODO()
            override suspend fun getNextSections(pqlId: String, pageId: String?) = TODO()
            override suspend fun getDiscoveryPage() = TODO()
            override suspend fun getDiscoverySection(type: String, id: String) = TODO()
        }
        val state = GdpViewModel(repo, 42).state
        idle()

        val page = (state.value as Async.Success).value!!
        assertEquals(listOf("Space Run", "", ""), listOf(page.gameName, page.genre, page.rating))
    }

    @Test
    fun accountPageLoadsItsAddressWhenItIsTheFirstWebPageOpened() {
        val intent = Intent(app, AccountWebViewActivity::class.java)
            .putExtra(AccountWebViewActivity.decrypt(""), "https://account.example.com/")
        val page = Robolectric.buildActivity(AccountWebViewActivity::class.java, intent).setup().get()

        assertEquals("https://account.example.com/", shadowOf(page.binding.externalWebView).lastLoadedUrl)
    }

    @Test
    fun helpPageKeepsWhereTheUserWentWhenTheyComeBackToIt() {
        val intent = Intent(app, ExternalLinkActivity::class.java)
            .putExtra(AccountWebViewActivity.decrypt(""), "https://help.example.com/start")
        val page = Robolectric.buildActivity(ExternalLinkActivity::class.java, intent).setup()
        val webView = page.get().binding.externalWebView
        webView.loadUrl("https://help.example.com/answers") // the user follows a link
        page.pause().stop().restart().start().resume() // leaves for another app and comes back

        assertEquals("https://help.example.com/answers", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun accountSettingsTokenFetchThatThrowsAnswersAFailureInsteadOfHanging() {
        val answer = answerWhenTheUserAgentsGraphQlFails(app) { MenuSettingsRepository().createAutoLoginToken() }
        assertEquals(AuthStatus.UNKNOWN, answer?.status)
    }

    @Test
    fun anInstalledGameIsLaunchedRatherThanItsWebPage() {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.game")
        val main = ActivityInfo().apply { packageName = "com.example.game"; name = "com.example.game.Main" }
        shadowOf(app.packageManager).addResolveInfoForIntent(launch, ResolveInfo().apply { activityInfo = main })
        DeepLinkLauncher.launchAppOrUrl(menu.get(), "com.example.game", "t1", "https://games.example.com/game")

        assertEquals("com.example.game.Main", shadowOf(menu.get()).nextStartedActivity.component?.className)
    }
}

/** The semantics nodes of the Compose views under [view], each view's tree from its [root] node down. */
internal fun semanticsNodes(view: View, root: (RootForTest) -> SemanticsNode): List<SemanticsNode> {
    val nodes = mutableListOf<SemanticsNode>()
    fun collect(node: SemanticsNode) {
        nodes += node
        node.children.forEach(::collect)
    }
    fun walk(view: View) {
        if (view is RootForTest) collect(root(view))
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(view)
    return nodes
}
