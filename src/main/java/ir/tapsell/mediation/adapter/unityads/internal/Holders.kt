/*
 * Process-wide singletons: the host's CoreComponent, which throws if read before it is assigned,
 * and at most one rewarded, interstitial and banner adapter, each null until set.
 */
package ir.tapsell.mediation.adapter.unityads.internal

import ir.tapsell.mediation.core.di.CoreComponent

internal const val UnityAdsLogTag = "UnityAds"

internal object UnityCoreHolder {
    lateinit var coreComponent: CoreComponent
}

internal object RewardedAdapterHolder {
    var instance: UnityRewardedAdapter? = null
}

internal object InterstitialAdapterHolder {
    var instance: UnityInterstitialAdapter? = null
}

internal object BannerAdapterHolder {
    var instance: UnityAdsBannerAdapter? = null
}
