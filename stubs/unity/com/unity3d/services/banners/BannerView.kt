// Stand-in for the Unity Ads SDK (the client of an ad service, not rebuilt here): only what the adapter calls.
package com.unity3d.services.banners

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.unity3d.ads.UnityAds

/** Takes its size, in dp, as its layout params; a tap is a click and being attached is being shown. */
class BannerView(activity: Activity, private val placementId: String, size: UnityBannerSize) : View(activity) {
    var listener: IListener? = null

    init {
        val density = activity.resources.displayMetrics.density
        layoutParams = ViewGroup.LayoutParams((size.width * density).toInt(), (size.height * density).toInt())
        setOnClickListener { listener?.onBannerClick(this) }
    }

    fun load() {
        val error = when {
            !UnityAds.isInitialized -> BannerErrorInfo(BannerErrorCode.NOT_INITIALIZED, "SDK is not initialized")
            placementId.isBlank() -> BannerErrorInfo(BannerErrorCode.INVALID_ARGUMENT, "Placement id is blank")
            else -> null
        }
        if (error == null) listener?.onBannerLoaded(this) else listener?.onBannerFailedToLoad(this, error)
    }

    fun destroy() {
        (parent as? ViewGroup)?.removeView(this)
        listener = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        listener?.onBannerShown(this)
    }

    interface IListener {
        fun onBannerLoaded(bannerAdView: BannerView)
        fun onBannerShown(view: BannerView?)
        fun onBannerClick(bannerAdView: BannerView)
        fun onBannerFailedToLoad(bannerAdView: BannerView, errorInfo: BannerErrorInfo)
        fun onBannerLeftApplication(bannerView: BannerView)
    }
}

enum class BannerErrorCode { NOT_INITIALIZED, INVALID_ARGUMENT }

class BannerErrorInfo(val errorCode: BannerErrorCode, val errorMessage: String)

class UnityBannerSize(val width: Int, val height: Int) {
    companion object {
        val standard = UnityBannerSize(320, 50)
        val iabStandard = UnityBannerSize(468, 60)
        val leaderboard = UnityBannerSize(728, 90)

        /** As wide as the screen, in dp, and as high as the standard banner. */
        fun getDynamicSize(context: Context) = context.resources.displayMetrics.let {
            UnityBannerSize((it.widthPixels / it.density).toInt(), standard.height)
        }
    }
}
