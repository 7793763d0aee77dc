/*
 * Loads, shows and destroys Unity Ads banners, keeping per-request state in four maps that share
 * the same id key. requestNewAd builds one BannerView per mediation request id on the UI executor
 * and hands this adapter to UnityBannerListener. showAd looks the view up by id, forwards clicks
 * and impressions to the caller's listener and adds the view to a container. destroyBanner drops
 * all state for the id.
 */
package ir.tapsell.mediation.adapter.unityads.internal

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import io.reactivex.subjects.PublishSubject
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.BannerAdapter
import ir.tapsell.mediation.adnetwork.adapter.ErrorStage
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.core.utils.common.rx.justDo
import ir.tapsell.mediation.utils.common.fetchOrCreate

internal class UnityAdsBannerAdapter(private val context: Context) : BannerAdapter() {

    /**
     * Loaded views keyed by request id. This class only reads and removes entries; the map is
     * internal, so other code in the module can add them.
     */
    internal val bannerViews = mutableMapOf<String, BannerView>()
    /**
     * Filled by showAd so that destroyBanner can clear the container; an id that was never shown
     * has no entry.
     */
    private val containers = mutableMapOf<String, BannerContainer>()

    internal val clickSubjects = mutableMapOf<String, PublishSubject<Boolean>>()
    internal val impressionSubjects = mutableMapOf<String, PublishSubject<Boolean>>()

    override fun destroyBanner(id: String) {
        // An unknown id throws with the DESTROY stage before any container is touched. The
        // view and its subjects leave the maps, so a destroyed banner cannot be shown again.
        uiExecutor(BannerDestroyAction(bannerViews.remove(id) ?: throw AdNotFoundException(AdNetwork.Name.UnityAds, AdType.BANNER, id, ErrorStage.DESTROY)))
        // These entries are dropped only after the view lookup has succeeded. A banner that was
        // loaded but never shown has no container, so the clear is skipped.
        clickSubjects.remove(id)
        impressionSubjects.remove(id)
        containers.remove(id)?.run {
            uiExecutor(BannerContainerClearAction(this))
        }
    }


    override fun requestNewAd(request: AdapterRequest.Banner, activity: Activity?, listener: AdNetworkRequestListener) {
        // Without an activity no view can be built, so each request id gets its own failure and
        // nothing loads.
        if (activity == null) {
            request.mediationRequestIds.forEach {
                listener.onFailure(it, "Activity instance is required for loading $type ads.", listOf())
            }
        } else {
            request.mediationRequestIds.forEach {
                // Each request id gets its own view loading the same zone and size, so two ids
                // give two independent banners.
                uiExecutor {

                    val bannerView = BannerView(
                            activity,
                            request.zoneId,
                            when (request.bannerSize) {
                                BannerSize.BANNER_320_50 -> UnityBannerSize.standard
                                BannerSize.BANNER_468_60 -> UnityBannerSize.iabStandard
                                BannerSize.BANNER_728_90 -> UnityBannerSize.leaderboard
                                BannerSize.BANNER_300_50 -> UnityBannerSize(300, 50)
                                BannerSize.BANNER_160_600 -> UnityBannerSize(160, 600)
                                BannerSize.BANNER_320_90 -> UnityBannerSize(320, 90)
                                BannerSize.BANNER_320_100 -> UnityBannerSize(320, 100)
                                BannerSize.BANNER_250_250 -> UnityBannerSize(250, 250)
                                BannerSize.BANNER_300_250 -> UnityBannerSize(300, 250)
                                BannerSize.BANNER_ADAPTIVE -> UnityBannerSize.getDynamicSize(context)
                            }
                    )
                    // The listener is attached before load() so that no load callback is missed.
                    bannerView.listener = UnityBannerListener(this@UnityAdsBannerAdapter, it, listener, request)

                    bannerView.load()
                }
            }
        }
    }

    override fun showAd(id: String, container: BannerContainer, banner: AdOptions.Banner, activity: Activity, listener: AdapterAdStateListener.Banner) {
        val bannerView = bannerViews[id] ?: throw AdNotFoundException(AdNetwork.Name.UnityAds, AdType.BANNER, id)

        clickSubjects.fetchOrCreate(id).justDo(listener = { listener.onAdClicked() })
        impressionSubjects.fetchOrCreate(id).justDo(listener = { listener.onAdImpression() })
        // Recorded outside the UI executor, so destroyBanner can find it as soon as showAd
        // returns.
        containers[id] = container
        uiExecutor {

            // Sizes the view already has are kept and only missing ones are defaulted: a view with
            // no layout params gets MATCH_PARENT by WRAP_CONTENT, centered.
            bannerView.layoutParams = FrameLayout.LayoutParams(
                    bannerView.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
                    bannerView.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
            )

            container.addView(bannerView)
        }
    }

}
