// Stand-in for the mediation host's API (its maker's SDK, not to be had here): only what the adapter calls.
package ir.tapsell.mediation.ad.request

sealed class AdapterRequest(val zoneId: String, val mediationRequestIds: List<String>) {
    class Rewarded(zoneId: String, mediationRequestIds: List<String>) : AdapterRequest(zoneId, mediationRequestIds)
    class Interstitial(zoneId: String, mediationRequestIds: List<String>) : AdapterRequest(zoneId, mediationRequestIds)
    class Banner(zoneId: String, mediationRequestIds: List<String>, val bannerSize: BannerSize) :
        AdapterRequest(zoneId, mediationRequestIds)
}

enum class BannerSize {
    BANNER_320_50, BANNER_468_60, BANNER_728_90, BANNER_300_50, BANNER_160_600,
    BANNER_320_90, BANNER_320_100, BANNER_250_250, BANNER_300_250, BANNER_ADAPTIVE
}

interface AdNetworkRequestListener {
    fun onSuccess(id: String, list: List<Any>)
    fun onFailure(id: String, message: String, list: List<Any>)
}
