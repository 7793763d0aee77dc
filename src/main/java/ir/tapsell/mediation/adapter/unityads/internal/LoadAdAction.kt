package ir.tapsell.mediation.adapter.unityads.internal

import com.unity3d.ads.UnityAds
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class LoadAdAction(
    private val placementId: String,
    private val adapter: AdShowController,
    private val zoneId: String,
    private val listener: AdNetworkRequestListener,
) : () -> Unit {
    /**
     * Load results reach the listener keyed by zoneId, not by placementId.
     */
    override fun invoke() {
        UnityAds.load(placementId, UnityAdsLoadListener(adapter, zoneId, listener))
    }
}
