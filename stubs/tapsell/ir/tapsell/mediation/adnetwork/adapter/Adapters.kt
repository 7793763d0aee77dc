// Stand-in for the mediation host's API (its maker's SDK, not to be had here): only what the adapter calls.
package ir.tapsell.mediation.adnetwork.adapter

import android.app.Activity
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions

abstract class RewardedAdapter {
    abstract fun requestNewAd(request: AdapterRequest.Rewarded, activity: Activity?, listener: AdNetworkRequestListener)
    abstract fun showAd(id: String, options: AdOptions.Rewarded?, activity: Activity, listener: AdapterAdStateListener.Rewarded)
}

abstract class InterstitialAdapter {
    abstract fun requestNewAd(request: AdapterRequest.Interstitial, activity: Activity?, listener: AdNetworkRequestListener)
    abstract fun showAd(id: String, options: AdOptions.Interstitial?, activity: Activity, listener: AdapterAdStateListener.Interstitial)
}

abstract class BannerAdapter {
    val type = AdType.BANNER
    abstract fun requestNewAd(request: AdapterRequest.Banner, activity: Activity?, listener: AdNetworkRequestListener)
    abstract fun showAd(id: String, container: BannerContainer, banner: AdOptions.Banner, activity: Activity, listener: AdapterAdStateListener.Banner)
    abstract fun destroyBanner(id: String)
}

class AdapterRegistry private constructor(val adNetwork: AdNetwork.Name) {
    private val adapters = mutableMapOf<AdType, Any>()

    fun withType(type: AdType, adapter: Any) = apply { adapters[type] = adapter }

    operator fun get(type: AdType): Any? = adapters[type]

    companion object {
        fun for_(name: AdNetwork.Name) = AdapterRegistry(name)
    }
}

enum class ErrorStage { SHOW, DESTROY }

class AdNotFoundException(
    val adNetwork: AdNetwork.Name,
    val adType: AdType,
    val id: String,
    val stage: ErrorStage = ErrorStage.SHOW
) : Exception("$adNetwork $adType ad not found for id $id at $stage")

interface AdapterAdStateListener {
    interface ClosableAdStateListener {
        fun onAdImpression()
        fun onAdClicked()
        fun onAdClosed(state: AdShowCompletionState)
        fun onAdFailed(message: String)
    }

    interface Rewarded : ClosableAdStateListener {
        fun onRewarded()
    }

    interface Interstitial : ClosableAdStateListener

    interface Banner {
        fun onAdImpression()
        fun onAdClicked()
    }
}
