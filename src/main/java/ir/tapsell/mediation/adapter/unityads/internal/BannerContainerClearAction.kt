/*
 * Wraps the removal of every child view of a banner container as a no-argument function, so an
 * executor can run it.
 */
package ir.tapsell.mediation.adapter.unityads.internal

import ir.tapsell.mediation.ad.views.banner.BannerContainer

internal class BannerContainerClearAction(
        private val container: BannerContainer
) : () -> Unit {
    override fun invoke() {
        container.removeAllViews()
    }
}
