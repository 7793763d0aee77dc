// Stand-in for the mediation host's API (its maker's SDK, not to be had here): only what the adapter calls.
package ir.tapsell.mediation.adnetwork.adapter.init

import android.content.Context
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.di.MediatorComponent

abstract class AdapterInitializer<T : Any> {
    abstract val adNetwork: AdNetwork.Name
    abstract val componentType: Class<T>

    /** Set by the host from [buildComponent]; reading it before that throws. */
    lateinit var component: T

    abstract fun buildComponent(core: CoreComponent, mediator: MediatorComponent): T
    abstract fun initialize(context: Context, config: AdNetworkConfig, listener: AdNetworkInitializationListener)
}

interface AdNetworkInitializationListener {
    fun onSuccess(registry: AdapterRegistry)
    fun onFailure(message: String)
}
