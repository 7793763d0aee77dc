package ir.tapsell.mediation.adapter.unityads.internal

/**
 * The adapter's component, built by UnityAdsInitializer.buildComponent before any adapter is made.
 */
interface UnityAdsComponent

class UnityAdsComponentImpl : UnityAdsComponent
