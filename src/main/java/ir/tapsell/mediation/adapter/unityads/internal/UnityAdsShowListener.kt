/*
 * Turns Unity Ads show callbacks into the mediation listener's events, each posted to the CPU
 * executor. Start becomes an impression, a click stays a click, a failure becomes an error text,
 * and completion becomes a close with a mapped reason.
 */
package ir.tapsell.mediation.adapter.unityads.internal

import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class UnityAdsShowListener(
    private val listener: AdapterAdStateListener.ClosableAdStateListener,
    private val showController: AdShowController,
) : IUnityAdsShowListener {

    override fun onUnityAdsShowClick(placementId: String) {
        cpuExecutor{
            listener.onAdClicked()
        }
    }

    override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
        cpuExecutor {

            // Each Unity completion state maps one to one; the when has no else branch, so it must
            // cover every enum value.
            val closeReason = when (state) {
                UnityAds.UnityAdsShowCompletionState.SKIPPED -> AdShowCompletionState.SKIPPED
                UnityAds.UnityAdsShowCompletionState.COMPLETED -> AdShowCompletionState.COMPLETED
            }
            listener.onAdClosed(closeReason)

            // The reward comes after the close and only for COMPLETED, and only when the listener
            // is a Rewarded one. A skipped show, or one with a non-rewarded listener, gets no
            // reward.
            if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {

                if (listener is AdapterAdStateListener.Rewarded)
                    listener.onRewarded()
            }

        }
    }

    override fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String?) {
        cpuExecutor {
            listener.onAdFailed("${error.name}: $message")
        }
    }

    override fun onUnityAdsShowStart(placementId: String) {
        cpuExecutor {
            listener.onAdImpression()
        }
    }

}
