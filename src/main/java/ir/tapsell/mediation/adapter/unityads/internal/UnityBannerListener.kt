/*
 * Translates one Unity BannerView's callbacks into mediation framework events, keyed by bannerId.
 * Load results go to the request listener, and a loaded view is kept in the adapter's bannerViews.
 * Clicks and impressions are pushed into per-id subjects, which fetchOrCreate makes on first use.
 * Every callback except onBannerShown is moved to the CPU executor.
 */
package ir.tapsell.mediation.adapter.unityads.internal

import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.utils.common.fetchOrCreate

internal class UnityBannerListener(
        private val adapter: UnityAdsBannerAdapter,
        private val bannerId: String,
        private val listener: AdNetworkRequestListener,
        private val banner: AdapterRequest.Banner

) : BannerView.IListener {
    override fun onBannerClick(bannerAdView: BannerView) {
        cpuExecutor {
            adapter.clickSubjects.fetchOrCreate(bannerId).onNext(true)
        }
    }

    override fun onBannerFailedToLoad(bannerAdView: BannerView, errorInfo: BannerErrorInfo) {
        cpuExecutor {
            // The reason reads as "CODE: message", built from the error code's name and Unity's
            // text.
            listener.onFailure(bannerId, "${errorInfo.errorCode.name}: ${errorInfo.errorMessage}", emptyList())
        }
    }

    override fun onBannerLeftApplication(bannerView: BannerView) {
        cpuExecutor {
            Tlog.trace(
                UnityAdsLogTag,
                "Banner ad has left the application",
                "ZoneId" to banner.zoneId
            )
        }
    }

    override fun onBannerLoaded(bannerAdView: BannerView) {
        cpuExecutor {
            // The view is stored before success is reported, so code reacting to onSuccess can
            // already find it by bannerId.
            adapter.bannerViews.put(bannerId, bannerAdView)
            listener.onSuccess(bannerId, emptyList())
        }
    }

    override fun onBannerShown(view: BannerView?) {
        // Unlike the other callbacks, this runs on whatever thread Unity calls it from, not on the
        // CPU executor.
        adapter.impressionSubjects.fetchOrCreate(bannerId).onNext(true)
    }
}
