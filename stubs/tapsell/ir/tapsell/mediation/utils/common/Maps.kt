// Stand-in for the mediation host's API (its maker's SDK, not to be had here): only what the adapter calls.
package ir.tapsell.mediation.utils.common

import io.reactivex.subjects.PublishSubject

fun <K, T> MutableMap<K, PublishSubject<T>>.fetchOrCreate(key: K): PublishSubject<T> =
    getOrPut(key) { PublishSubject.create() }
