// Stand-in for the mediation host's API (its maker's SDK, not to be had here): only what the adapter calls.
package ir.tapsell.mediation.core.internal

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

private val cpuThread = Executors.newSingleThreadExecutor()

/** Runs the block on the main looper. */
fun uiExecutor(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

/** Runs the block on a background thread. */
fun cpuExecutor(block: () -> Unit) {
    cpuThread.execute(block)
}
