// Stand-in for the Unity Ads SDK (the client of an ad service, not rebuilt here): only what the adapter calls.
package com.unity3d.ads.metadata

import android.content.Context

/** Values set here land in the context's shared preferences "unityads-metadata" only on commit(). */
class MetaData(private val context: Context) {
    private val values = mutableMapOf<String, Any>()

    fun set(key: String, value: Any) {
        values[key] = value
    }

    fun commit() {
        context.getSharedPreferences("unityads-metadata", Context.MODE_PRIVATE).edit().apply {
            values.forEach { (key, value) -> putString(key, value.toString()) }
        }.apply()
    }
}
