/*
 * Drives the Unity Ads adapter through the host's API against the Unity Ads stub: reuse of
 * adapters, loading and showing each ad type, banner size, click and destroy, unknown ids, skipped
 * shows, error texts and GDPR consent. Every listener appends a line to events. Each step is
 * followed by settle(), so queued main-looper and background work has run, and takeEvents()
 * returns and clears the log, so each assertion sees only its own step's callbacks.
 */
package ir.tapsell.mediation.adapter.unityads

import android.app.Activity
import android.content.Context
import com.unity3d.ads.UnityAds
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.adapter.unityads.gdpr.UnityAdsGdprManager
import ir.tapsell.mediation.adapter.unityads.internal.AdShowController
import ir.tapsell.mediation.adapter.unityads.internal.UnityAdsShowListener
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.adapter.BannerAdapter
import ir.tapsell.mediation.adnetwork.adapter.ErrorStage
import ir.tapsell.mediation.adnetwork.adapter.InterstitialAdapter
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class UnityAdsAdapterTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Synchronized because settle() runs work on a background thread as well as the main looper.
     */
    private val events: MutableList<String> = Collections.synchronizedList(mutableListOf())

    private val requestListener = object : AdNetworkRequestListener {
        override fun onSuccess(id: String, list: List<Any>) { events += "loaded $id" }
        override fun onFailure(id: String, message: String, list: List<Any>) { events += "failed $id: $message" }
    }

    /**
     * Inner so it can append to events, and open so the rewarded and interstitial listeners can
     * extend it. Implementing Banner as well lets the same class be passed to banner shows.
     */
    private open inner class StateListener : AdapterAdStateListener.ClosableAdStateListener, AdapterAdStateListener.Banner {
        override fun onAdImpression() { events += "impression" }
        override fun onAdClicked() { events += "clicked" }
        override fun onAdClosed(state: AdShowCompletionState) { events += "closed $state" }
        override fun onAdFailed(message: String) { events += "show failed $message" }
    }

    private val rewardedListener = object : StateListener(), AdapterAdStateListener.Rewarded {
        override fun onRewarded() { events += "rewarded" }
    }

    /**
     * Returns null when initialisation fails, after recording the failure; relies on
     * initializeUnityAds having run all callbacks before it returns.
     */
    private fun initialize(gameId: String = "1234567"): AdapterRegistry? {
        var result: AdapterRegistry? = null
        initializeUnityAds(activity, gameId, object : AdNetworkInitializationListener {
            override fun onSuccess(registry: AdapterRegistry) { result = registry }
            override fun onFailure(message: String) { events += "init failed $message" }
        })
        return result
    }

    private fun takeEvents() = events.toList().also { events.clear() }

    @Test
    fun initializationGivesAllThreeAdaptersAndReusesThem() {
        // Initialising twice must hand back the very same adapter objects for every type.
        val first = initialize()!!
        val second = initialize()!!
        for (type in AdType.values()) assertSame(first[type], second[type])
        assertTrue(first[AdType.REWARDED] is RewardedAdapter)
        assertTrue(first[AdType.INTERSTITIAL] is InterstitialAdapter)
        assertTrue(first[AdType.BANNER] is BannerAdapter)
    }

    @Test
    fun rewardedLoadsEachIdAndShowsItWithAReward() {
        val adapter = initialize()!![AdType.REWARDED] as RewardedAdapter
        adapter.requestNewAd(AdapterRequest.Rewarded("rewardedZone", listOf("r1", "r2")), activity, requestListener)
        settle()
        // One callback per mediation id, in request order.
        assertEquals(listOf("loaded r1", "loaded r2"), takeEvents())

        adapter.showAd("r2", null, activity, rewardedListener)
        settle()
        // The reward is reported after the close, because the stub's show calls start, then
        // complete with COMPLETED.
        assertEquals(listOf("impression", "closed COMPLETED", "rewarded"), takeEvents())

        // The id is still known to the adapter, but the stub's show removed the placement from its
        // loaded set, so Unity reports NOT_READY. The message is the error name, a colon and
        // Unity's text.
        adapter.showAd("r2", null, activity, rewardedListener)
        settle()
        assertEquals(listOf("show failed NOT_READY: Placement rewardedZone is not loaded"), takeEvents())
    }

    @Test
    fun interstitialLoadsEachIdAndShowsItWithoutAReward() {
        val adapter = initialize()!![AdType.INTERSTITIAL] as InterstitialAdapter
        adapter.requestNewAd(AdapterRequest.Interstitial("interstitialZone", listOf("i1", "i2")), activity, requestListener)
        settle()
        assertEquals(listOf("loaded i1", "loaded i2"), takeEvents())

        adapter.showAd("i1", null, activity, object : StateListener(), AdapterAdStateListener.Interstitial {})
        settle()
        // Same flow as the rewarded test, but no "rewarded" line.
        assertEquals(listOf("impression", "closed COMPLETED"), takeEvents())
    }

    @Test
    fun bannerIsShownClickedAndDestroyed() {
        val adapter = initialize()!![AdType.BANNER] as BannerAdapter
        adapter.requestNewAd(AdapterRequest.Banner("bannerZone", listOf("b1", "b2"), BannerSize.BANNER_728_90), activity, requestListener)
        settle()
        assertEquals(listOf("loaded b1", "loaded b2"), takeEvents())

        // The container must be attached to a window, since the stub banner reports shown only on
        // attach.
        val container = BannerContainer(activity).also { activity.setContentView(it) }
        adapter.showAd("b2", container, AdOptions.Banner(), activity, StateListener())
        settle()
        val bannerView = container.getChildAt(0)
        // The stub sets the size in dp times density, for example 728 px at density 1.0 and 1456
        // px at 2.0.
        assertEquals((728 * activity.resources.displayMetrics.density).toInt(), bannerView.layoutParams.width)
        bannerView.performClick()
        settle()
        assertEquals(listOf("impression", "clicked"), takeEvents())

        // Destroy removes the view and forgets the id, so the next show of b2 throws instead of
        // failing through the listener.
        adapter.destroyBanner("b2")
        settle()
        assertEquals(0, container.childCount)
        assertThrows(AdNotFoundException::class.java) { adapter.showAd("b2", container, AdOptions.Banner(), activity, StateListener()) }
    }

    @Test
    fun bannerRequestWithoutAnActivityFailsEveryId() {
        val adapter = initialize()!![AdType.BANNER] as BannerAdapter
        // With a null activity, each id fails with the same message, and no banner is built.
        adapter.requestNewAd(AdapterRequest.Banner("bannerZone", listOf("b1", "b2"), BannerSize.BANNER_ADAPTIVE), null, requestListener)
        settle()
        assertEquals(listOf("b1", "b2").map { "failed $it: Activity instance is required for loading BANNER ads." }, takeEvents())
    }

    @Test
    fun unknownIdsThrowAdNotFound() {
        val registry = initialize()!!
        // Unknown ids throw synchronously rather than reaching a listener.
        assertThrows(AdNotFoundException::class.java) {
            (registry[AdType.REWARDED] as RewardedAdapter).showAd("unknown", null, activity, rewardedListener)
        }
        val banner = registry[AdType.BANNER] as BannerAdapter
        val onShow = assertThrows(AdNotFoundException::class.java) {
            banner.showAd("unknown", BannerContainer(activity), AdOptions.Banner(), activity, StateListener())
        }
        // Banner lookups record where they failed: SHOW for showAd and DESTROY for destroyBanner.
        assertEquals(ErrorStage.SHOW, onShow.stage)
        assertEquals(ErrorStage.DESTROY, assertThrows(AdNotFoundException::class.java) { banner.destroyBanner("unknown") }.stage)
    }

    @Test
    fun skippedShowClosesWithoutAReward() {
        // Built by hand because the stub's show only ever completes with COMPLETED; a skip must
        // close without a reward.
        UnityAdsShowListener(rewardedListener, AdShowController(AdType.REWARDED))
            .onUnityAdsShowComplete("zone", UnityAds.UnityAdsShowCompletionState.SKIPPED)
        settle()
        assertEquals(listOf("closed SKIPPED"), takeEvents())
    }

    @Test
    fun failuresGiveNameAndMessage() {
        // A non-numeric game id makes the stub fail with INVALID_ARGUMENT; the result is null and
        // ignored, and the message is the error name followed by Unity's text.
        initialize("not-a-number")
        assertEquals(listOf("init failed INVALID_ARGUMENT: Invalid game id: 'not-a-number'"), takeEvents())

        // Re-initialising with a valid id sets the stub's initialised flag again, so the blank
        // zone below fails on the placement, not on initialisation.
        val registry = initialize()!!
        (registry[AdType.REWARDED] as RewardedAdapter).requestNewAd(AdapterRequest.Rewarded(" ", listOf("r1")), activity, requestListener)
        (registry[AdType.BANNER] as BannerAdapter).requestNewAd(AdapterRequest.Banner(" ", listOf("b1"), BannerSize.BANNER_320_50), activity, requestListener)
        settle()
        // The rewarded load fails in UnityAds.load and the banner load in BannerView.load, but
        // both give the same text.
        assertEquals(listOf("r1", "b1").map { "failed $it: INVALID_ARGUMENT: Placement id is blank" }, takeEvents())
    }

    @Test
    fun gdprConsentIsCommittedToTheMetaData() {
        // A null activity is accepted, since only the manager's own context is needed.
        UnityAdsGdprManager(activity).setUserConsent(null, true)
        val metaData = activity.getSharedPreferences("unityads-metadata", Context.MODE_PRIVATE)
        // Stored as the string "true" because the stub's commit writes every value through
        // toString().
        assertEquals("true", metaData.getString("gdpr.consent", null))
    }
}
