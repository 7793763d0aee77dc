/*
 * Holds one ad type's map from mediation request id to Unity placement id, and turns a show
 * request for a known id into a ShowAdAction posted to the UI thread.
 */
package ir.tapsell.mediation.adapter.unityads.internal

import android.app.Activity
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.core.internal.uiExecutor

internal class AdShowController(
        private val type: AdType
) {
    /**
     * Only ids with an entry here can be shown, and this class never removes entries.
     */
    val idToZone = mutableMapOf<String, String>()

    fun showAd(
            id: String,
            activity: Activity,
            listener: AdapterAdStateListener.ClosableAdStateListener
    ) {
        // An unknown id throws AdNotFoundException at once on the caller's thread, before anything
        // is posted to the UI thread.
        idToZone[id]?.let { placementId ->
            uiExecutor(ShowAdAction(activity, placementId, listener, this))
        } ?: throw AdNotFoundException(
                AdNetwork.Name.UnityAds,
                type,
                id
        )
    }
}
