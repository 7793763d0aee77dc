/*
 * Passes the user's GDPR consent to Unity Ads by writing a boolean under the consent metadata key
 * and committing it.
 */
package ir.tapsell.mediation.adapter.unityads.gdpr

import android.app.Activity
import android.content.Context
import com.unity3d.ads.metadata.MetaData
import ir.tapsell.mediation.adapter.unityads.internal.UnityAdsComponent
import ir.tapsell.mediation.adapter.unityads.internal.UnityAdsLogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.gdpr.AdapterGdprManager

class UnityAdsGdprManager(
    private val context: Context
) : AdapterGdprManager<UnityAdsComponent>() {
    override fun setUserConsent(activity: Activity?, consent: Boolean) {
        Tlog.trace(UnityAdsLogTag, "setUserConsent: $consent")
        // With no activity, the injected context is used, so consent can be set before any screen
        // exists. set only fills this MetaData object, and commit hands it to the SDK.
        MetaData(activity ?: context).apply {
            set(META_DATA_GDPR, consent)
            commit()
        }
    }

    companion object {
        private const val META_DATA_GDPR = "gdpr.consent"
    }
}
