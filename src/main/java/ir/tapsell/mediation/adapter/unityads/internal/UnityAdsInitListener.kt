/*
 * Receives the Unity SDK's initialization result and reports it to the mediation framework on the
 * CPU executor. On success it registers one adapter each for rewarded, interstitial and banner
 * ads. Each adapter is taken from its holder if one is already there, so a repeated initialization
 * keeps the same adapter instances and their state. On failure it joins the error's name and
 * message into one string.
 */
package ir.tapsell.mediation.adapter.unityads.internal

import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adapter.unityads.UnityAdsInitializer
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class UnityAdsInitListener(
    private val listener: AdNetworkInitializationListener,
    private val initializer: UnityAdsInitializer
) :
    IUnityAdsInitializationListener {
    override fun onInitializationComplete() {
        cpuExecutor {
            listener.onSuccess(
                AdapterRegistry.for_(initializer.adNetwork)
                    .withType(
                        AdType.REWARDED,
                        run {
                            // The component must already be built; adapters are created once and reused
                            initializer.component
                            // A stored adapter is reused, so its AdShowController and its
                            // id-to-placement entries survive a second initialization.
                            RewardedAdapterHolder.instance
                                ?: UnityRewardedAdapter().also { RewardedAdapterHolder.instance = it }
                        }
                    )
                    .withType(
                        AdType.INTERSTITIAL,
                        run {
                            initializer.component
                            InterstitialAdapterHolder.instance
                                ?: UnityInterstitialAdapter().also { InterstitialAdapterHolder.instance = it }
                        }
                    ).withType(
                        AdType.BANNER,
                        run {
                            initializer.component
                            // The banner adapter needs the core component's context, so
                            // buildComponent must have set UnityCoreHolder.coreComponent before
                            // this runs.
                            BannerAdapterHolder.instance
                                ?: UnityAdsBannerAdapter(UnityCoreHolder.coreComponent.context())
                                    .also { BannerAdapterHolder.instance = it }
                        }
                    )
            )
        }
    }

    override fun onInitializationFailed(
        error: UnityAds.UnityAdsInitializationError,
        message: String?
    ) {
        cpuExecutor {
            // An error named X with message m is reported as "X: m"; a null message appears as the
            // text "null".
            listener.onFailure("${error.name}: $message")
        }
    }
}
