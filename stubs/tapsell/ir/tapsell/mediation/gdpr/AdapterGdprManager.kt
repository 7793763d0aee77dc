// Stand-in for the mediation host's API (its maker's SDK, not to be had here): only what the adapter calls.
package ir.tapsell.mediation.gdpr

import android.app.Activity

abstract class AdapterGdprManager<T> {
    abstract fun setUserConsent(activity: Activity?, consent: Boolean)
}
