package ir.tapsell.mediation.adapter.unityads.internal

import com.unity3d.ads.UnityAds
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class LoadAdAction(
    private val listener: AdNetworkRequestListener,
    private val showController: AdShowController,
    private val placementId: String,
    private val requestId: String,
) : () -> Unit {
    /**
     * Load results reach the listener keyed by requestId, not by placementId.
     */
    override fun invoke() {
        UnityAds.load(placementId, UnityAdsLoadListener(showController, requestId, listener))
    }
}
