/*
 * Plays the mediation host end to end against the stubs, printing each callback. It initialises
 * Unity Ads, then for each ad type requests two ids and shows one, clicks and destroys the banner,
 * commits GDPR consent and clicks a video play view. Each call is followed by settle(), so queued
 * main-looper and background callbacks print before the next step. A failed initialisation prints
 * its message and ends the run.
 */
package ir.tapsell.mediation.adapter.unityads

import android.app.Activity
import com.mbridge.msdk.video.module.MBridgeVideoView
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.adapter.unityads.gdpr.UnityAdsGdprManager
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.adapter.BannerAdapter
import ir.tapsell.mediation.adnetwork.adapter.InterstitialAdapter
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The start: plays the mediation host's part for the adapter and prints every callback it gets.
 * Run it with `mvn -q test -Dtest=ExampleHost [-DgameId=…] [-Dzone=…]`.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleHost {
    /**
     * The Unity Ads stub accepts only a non-empty, all-digit game id, so any other -DgameId value
     * makes initialisation fail and the run stop at the early return below.
     */
    private val gameId = System.getProperty("gameId", "1234567")
    /**
     * The zone becomes the Unity placement id, so a blank one fails every load.
     */
    private val zone = System.getProperty("zone", "exampleZone")

    /**
     * Called once per mediation request id, not once per request.
     */
    private val requestListener = object : AdNetworkRequestListener {
        override fun onSuccess(id: String, list: List<Any>) = println("request onSuccess($id, $list)")
        override fun onFailure(id: String, message: String, list: List<Any>) = println("request onFailure($id, $message, $list)")
    }

    /**
     * One class serves all three ad types, because the Banner interface's two methods share their
     * signatures with ClosableAdStateListener's, so one override satisfies both; ad labels each
     * printed line.
     */
    private open class PrintingListener(val ad: String) : AdapterAdStateListener.ClosableAdStateListener, AdapterAdStateListener.Banner {
        override fun onAdImpression() = println("$ad onAdImpression()")
        override fun onAdClicked() = println("$ad onAdClicked()")
        override fun onAdClosed(state: AdShowCompletionState) = println("$ad onAdClosed($state)")
        override fun onAdFailed(message: String) = println("$ad onAdFailed($message)")
    }

    @Test
    fun run() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Set inside the callback, which works only because initializeUnityAds settles before it
        // returns.
        var initialized: AdapterRegistry? = null
        initializeUnityAds(activity, gameId, object : AdNetworkInitializationListener {
            override fun onSuccess(registry: AdapterRegistry) {
                // Prints each AdType with its adapter's class name, or null where the registry has
                // none.
                println("init onSuccess(${registry.adNetwork}: ${AdType.values().map { "$it=${registry[it]?.javaClass?.simpleName}" }})")
                initialized = registry
            }

            override fun onFailure(message: String) = println("init onFailure($message)")
        })
        val adapters = initialized ?: return

        // The cast fails if the registry has no rewarded adapter.
        val rewarded = adapters[AdType.REWARDED] as RewardedAdapter
        rewarded.requestNewAd(AdapterRequest.Rewarded(zone, listOf("rewarded-1", "rewarded-2")), activity, requestListener)
        settle()
        // Both ids loaded the same placement, and the Unity stub keeps one loaded entry per
        // placement that a show uses up, so showing rewarded-2 next would print onAdFailed with
        // NOT_READY.
        rewarded.showAd("rewarded-1", null, activity, object : PrintingListener("rewarded"), AdapterAdStateListener.Rewarded {
            override fun onRewarded() = println("rewarded onRewarded()")
        })
        settle()

        val interstitial = adapters[AdType.INTERSTITIAL] as InterstitialAdapter
        interstitial.requestNewAd(AdapterRequest.Interstitial(zone, listOf("interstitial-1", "interstitial-2")), activity, requestListener)
        settle()
        interstitial.showAd("interstitial-1", null, activity, object : PrintingListener("interstitial"), AdapterAdStateListener.Interstitial {})
        settle()

        val banner = adapters[AdType.BANNER] as BannerAdapter
        banner.requestNewAd(AdapterRequest.Banner(zone, listOf("banner-1", "banner-2"), BannerSize.BANNER_320_50), activity, requestListener)
        settle()
        // Attaching the container to the window is what makes the stub BannerView report itself
        // shown, giving the impression callback.
        val container = BannerContainer(activity).also { activity.setContentView(it) }
        banner.showAd("banner-1", container, AdOptions.Banner(), activity, PrintingListener("banner"))
        settle()
        // Child 0 is the BannerView that showAd added; a tap on it is reported as a click.
        container.getChildAt(0).performClick()
        settle()
        banner.destroyBanner("banner-1")
        settle()
        // Expected to print 0, since destroying the banner removes its view from the container.
        println("banner container children after destroy: ${container.childCount}")

        UnityAdsGdprManager(activity).setUserConsent(activity, true)
        // Reads back the preferences file that the stub MetaData writes on commit; prints null if
        // nothing was committed.
        println("gdpr.consent committed: " + activity.getSharedPreferences("unityads-metadata", 0).getString("gdpr.consent", null))

        val videoView = MBridgeVideoView(activity)
        videoView.playView.performClick()
        println("video play click: source ${videoView.b_3.triggerClickSource}, dispatched ${videoView.dispatched}")
    }
}
