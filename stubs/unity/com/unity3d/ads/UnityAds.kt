// Stand-in for the Unity Ads SDK (the client of an ad service, not rebuilt here): only what the adapter calls.
package com.unity3d.ads

import android.app.Activity
import android.content.Context

object UnityAds {
    enum class UnityAdsInitializationError { INVALID_ARGUMENT }
    enum class UnityAdsLoadError { INITIALIZE_FAILED, INVALID_ARGUMENT }
    enum class UnityAdsShowError { NOT_READY }
    enum class UnityAdsShowCompletionState { COMPLETED, SKIPPED }

    internal var isInitialized = false
    private val loadedPlacements = mutableSetOf<String>()

    /** A game id must be a number; anything else fails. Callbacks come on the calling thread. */
    fun initialize(context: Context, gameId: String, listener: IUnityAdsInitializationListener) {
        isInitialized = gameId.isNotEmpty() && gameId.all { it.isDigit() }
        if (isInitialized) listener.onInitializationComplete()
        else listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "Invalid game id: '$gameId'")
    }

    fun load(placementId: String, listener: IUnityAdsLoadListener) = when {
        !isInitialized -> listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, "SDK is not initialized")
        placementId.isBlank() -> listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INVALID_ARGUMENT, "Placement id is blank")
        else -> {
            loadedPlacements.add(placementId)
            listener.onUnityAdsAdLoaded(placementId)
        }
    }

    /** A loaded placement plays to its end and is used up; any other is not ready. */
    fun show(activity: Activity, placementId: String, options: UnityAdsShowOptions, listener: IUnityAdsShowListener) {
        if (!loadedPlacements.remove(placementId)) {
            listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement $placementId is not loaded")
            return
        }
        listener.onUnityAdsShowStart(placementId)
        listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED)
    }
}

class UnityAdsShowOptions

interface IUnityAdsInitializationListener {
    fun onInitializationComplete()
    fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError, message: String?)
}

interface IUnityAdsLoadListener {
    fun onUnityAdsAdLoaded(placementId: String)
    fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String?)
}

interface IUnityAdsShowListener {
    fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String?)
    fun onUnityAdsShowStart(placementId: String)
    fun onUnityAdsShowClick(placementId: String)
    fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState)
}
