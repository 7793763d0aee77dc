// Stand-in for the mediation host's API (its maker's SDK, not to be had here): only what the adapter calls.
package ir.tapsell.mediation.core.internal.log

import android.util.Log

object Tlog {
    fun trace(tag: String, message: String, vararg data: Pair<String, Any?>) {
        Log.d(tag, if (data.isEmpty()) message else "$message ${data.joinToString()}")
    }
}
