/*
 * Connects the Unity Ads SDK to the mediation framework. buildComponent returns a new component
 * and, as a side effect, stores the core component in UnityCoreHolder. initialize starts the SDK
 * with the configured key and hands the result to a UnityAdsInitListener, which reports back to
 * the framework's listener. On success that listener builds the banner adapter from
 * UnityCoreHolder.coreComponent, which only buildComponent sets in this code.
 */
package ir.tapsell.mediation.adapter.unityads

import android.content.Context
import com.unity3d.ads.UnityAds
import ir.tapsell.mediation.adapter.unityads.internal.UnityAdsComponent
import ir.tapsell.mediation.adapter.unityads.internal.UnityAdsComponentImpl
import ir.tapsell.mediation.adapter.unityads.internal.UnityAdsInitListener
import ir.tapsell.mediation.adapter.unityads.internal.UnityCoreHolder
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.di.MediatorComponent

class UnityAdsInitializer : AdapterInitializer<UnityAdsComponent>() {
    override val adNetwork: AdNetwork.Name
        get() = AdNetwork.Name.UnityAds

    override val componentType = UnityAdsComponent::class.java
    override fun buildComponent(
            core: CoreComponent,
            mediator: MediatorComponent) = UnityAdsComponentImpl().also {
        // Stored globally so UnityAdsInitListener can reach the core context when it builds the
        // banner adapter, without holding this initializer's arguments.
        UnityCoreHolder.coreComponent = core
    }

    override fun initialize(
            context: Context,
            config: AdNetworkConfig,
            listener: AdNetworkInitializationListener
    ) {
        // Passing this initializer lets the listener read adNetwork and component when it
        // registers the adapters.
        UnityAds.initialize(
                context,
                config.key,
                UnityAdsInitListener(listener,this)
        )
    }
}
