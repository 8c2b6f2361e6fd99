/*
 * Contract for objects that must be told when something starts and when it stops.
 */
package app.callbacks

interface LifecycleCallbacks {
    fun onStart()
    fun onStop()
}
