/*
 * Loads and shows Unity Ads interstitials. Each mediation request id in a request becomes its own
 * LoadAdAction on the UI thread. Showing looks the id up in this adapter's AdShowController. The
 * same controller is handed to every load, so loads and later shows share its id-to-placement map.
 */
package ir.tapsell.mediation.adapter.unityads.internal

import android.app.Activity
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.InterstitialAdapter
import ir.tapsell.mediation.core.internal.uiExecutor

internal class UnityInterstitialAdapter : InterstitialAdapter() {
    private val showController = AdShowController(AdType.INTERSTITIAL)

    override fun requestNewAd(
            request: AdapterRequest.Interstitial,
            activity: Activity?,
            listener: AdNetworkRequestListener
    ) {
        // A request with ids a and b posts two LoadAdActions for the same zone. An empty id list
        // posts none, so the listener hears nothing.
        request.mediationRequestIds.forEach { requestId ->
            uiExecutor(
                    LoadAdAction(
                            listener,
                            showController,
                            request.zoneId,
                            requestId
                    )
            )
        }
    }

    override fun showAd(
            id: String,
            options: AdOptions.Interstitial?,
            activity: Activity,
            listener: AdapterAdStateListener.Interstitial
    ) {
        // Throws AdNotFoundException when the id has no placement in the controller; options are
        // ignored.
        showController.showAd(id, activity, listener)
    }
}
