/*
 * Wraps a plain function as a LiveData Observer and passes each new value to it.
 */
package app.subscription

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val callback: Function1<T, Unit>) : Observer<T> {

    override fun onChanged(t: T) {
        callback(t)
    }
}
