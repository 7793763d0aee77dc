// Stand-in for the mediation host's API (its maker's SDK, not to be had here): only what the adapter calls.
package ir.tapsell.mediation.core.utils.common.rx

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

fun <T> Observable<T>.justDo(listener: (T) -> Unit): Disposable = subscribe { listener(it) }
