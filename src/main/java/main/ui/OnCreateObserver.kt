/*
 * Adapts a lambda into a LiveData Observer of Unit? and forwards each value unchanged.
 */
package main.ui

import androidx.lifecycle.Observer

class OnCreateObserver(val callback: (Unit?) -> Unit) : Observer<Unit?> {
    override fun onChanged(value: Unit?) {
        callback(value)
    }
}
