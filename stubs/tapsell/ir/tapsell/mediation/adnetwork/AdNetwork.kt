// Stand-in for the mediation host's API (its maker's SDK, not to be had here): only what the adapter calls.
package ir.tapsell.mediation.adnetwork

object AdNetwork {
    enum class Name { UnityAds }
}

sealed class AdOptions {
    class Rewarded : AdOptions()
    class Interstitial : AdOptions()
    class Banner : AdOptions()
}
