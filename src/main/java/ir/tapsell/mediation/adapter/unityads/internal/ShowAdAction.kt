/*
 * Wraps a Unity Ads show as a no-argument function: invoking it shows the placement in the
 * activity with default options, and UnityAdsShowListener relays its callbacks to the closable
 * listener.
 */
package ir.tapsell.mediation.adapter.unityads.internal

import android.app.Activity
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

internal class ShowAdAction(
    private val activity: Activity,
    private val placementId: String,
    private val listener: AdapterAdStateListener.ClosableAdStateListener,
    private val showController: AdShowController,
) : () -> Unit {
    override operator fun invoke() {
        UnityAds.show(activity, placementId, UnityAdsShowOptions(), UnityAdsShowListener(listener, showController))
    }
}
