/*
 * Declares player hooks that the lifecycle calls through OnLifecycleEvent once an implementation
 * is added as an observer. destroy has no annotation, so it runs only when called directly.
 */
package player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.upstream.RawResourceDataSource

interface PlayerLifecycleObserver : LifecycleObserver {

    /**
     * Java callers of onCreate must handle this exception.
     */
    @Throws(RawResourceDataSource.RawResourceDataSourceException::class)
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume()

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy()

    fun destroy()
}
