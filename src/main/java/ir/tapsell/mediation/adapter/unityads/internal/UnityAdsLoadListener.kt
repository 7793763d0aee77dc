/*
 * Relays a Unity Ads load result for one mediation request id to the request listener on the CPU
 * executor. On success, the loaded placement is first stored in the show controller's idToZone map
 * under that id.
 */
package ir.tapsell.mediation.adapter.unityads.internal

import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class UnityAdsLoadListener(
    private val showController: AdShowController,
    private val requestId: String,
    private val listener: AdNetworkRequestListener,
) : IUnityAdsLoadListener {

    override fun onUnityAdsAdLoaded(placementId: String) {
        cpuExecutor {
            // Records the placement for this request id before reporting success, so a show started
            // after onSuccess finds it.
            showController.idToZone[requestId] = placementId
            listener.onSuccess(requestId, listOf())
        }
    }

    override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String?) {
        // The reason is the error name joined with the message; a null message appears as the text
        // null. idToZone is left unchanged.
        cpuExecutor {
            listener.onFailure(requestId, "${error.name}: $message", listOf())
        }
    }

}
