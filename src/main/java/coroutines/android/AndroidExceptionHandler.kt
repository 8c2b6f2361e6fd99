/*
 * Coroutine exception handler that acts only on API 26 and 27, where it passes the exception to
 * the handler returned by Thread's non-public static getUncaughtExceptionPreHandler, found by
 * reflection. The lookup runs once: _preHandler starts as this to mark it unset, then holds the
 * Method or null.
 */
package coroutines.android

import android.annotation.SuppressLint
import android.os.Build
import kotlinx.coroutines.CoroutineExceptionHandler
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

@Suppress("unused")
@SuppressLint("PrivateApi")
class AndroidExceptionHandler: AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * Volatile so a stored lookup result is seen by other threads; a race only repeats the lookup.
     */
    @Volatile
    private var _preHandler: Any? = this

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // On every other SDK level the exception is not reported by this handler.
        if (Build.VERSION.SDK_INT in 26..27) {
            val preHandler: Method? = if (_preHandler !== this) {
                _preHandler as Method?
            } else {
                // Looked up once and cached; null when unavailable
                val method = try {
                    Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler").run {
                        // invoke(null) needs a static method, so a non-public or instance method
                        // is treated as unavailable.
                        if (!Modifier.isPublic(modifiers) || !Modifier.isStatic(modifiers)) null
                        else this
                    }
                } catch (t: Throwable) {
                    null
                }
                _preHandler = method
                method
            }
            // If the lookup failed or the result is not an UncaughtExceptionHandler, the exception
            // is dropped.
            val uncaughtHandler = preHandler?.invoke(null)
            (uncaughtHandler as? Thread.UncaughtExceptionHandler)?.uncaughtException(Thread.currentThread(), exception)
        }
    }
}
