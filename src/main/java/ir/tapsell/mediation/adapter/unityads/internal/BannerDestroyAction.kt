/*
 * Wraps destroying a Unity banner view as a no-argument function, to be run later on an executor.
 */
package ir.tapsell.mediation.adapter.unityads.internal

import com.unity3d.services.banners.BannerView

internal class BannerDestroyAction(
        private val view: BannerView
) : () -> Unit {
    override fun invoke() {
        view.destroy()
    }
}
