package ir.tapsell.mediation.adapter.unityads

import android.app.Activity
import android.content.Context
import android.os.Looper
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.di.MediatorComponent
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Runs what waits on the main looper and on the background thread, until both are done. */
fun settle() = repeat(3) {
    shadowOf(Looper.getMainLooper()).idle()
    val done = CountDownLatch(1)
    cpuExecutor { done.countDown() }
    done.await(5, TimeUnit.SECONDS)
}

/** Does the mediation host's part of a start: builds the component, then initialises the network. */
fun initializeUnityAds(activity: Activity, gameId: String, listener: AdNetworkInitializationListener) {
    val initializer = UnityAdsInitializer()
    initializer.component = initializer.buildComponent(object : CoreComponent {
        override fun context(): Context = activity.applicationContext
    }, object : MediatorComponent {})
    initializer.initialize(activity, AdNetworkConfig(gameId), listener)
    settle()
}
