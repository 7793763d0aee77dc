/*
 * Loads and shows Unity Ads rewarded ads in the same way as the interstitial adapter, but with its
 * own AdShowController for the rewarded type. Each request id is loaded separately on the UI
 * thread, and a show succeeds only for an id that controller knows.
 */
package ir.tapsell.mediation.adapter.unityads.internal

import android.app.Activity
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter
import ir.tapsell.mediation.core.internal.uiExecutor

internal class UnityRewardedAdapter : RewardedAdapter() {
    private val showController = AdShowController(AdType.REWARDED)

    override fun requestNewAd(
            request: AdapterRequest.Rewarded,
            activity: Activity?,
            listener: AdNetworkRequestListener
    ) {
        // Each id gets its own LoadAdAction against the shared zone, so ids x, y and z post three
        // loads. No ids means no loads and no callback.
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
            options: AdOptions.Rewarded?,
            activity: Activity,
            listener: AdapterAdStateListener.Rewarded
    ) {
        // The rewarded listener goes to the controller unchanged; options are not read, and an
        // unknown id throws AdNotFoundException.
        showController.showAd(id, activity, listener)
    }
}
