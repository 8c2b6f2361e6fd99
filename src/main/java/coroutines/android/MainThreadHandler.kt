/*
 * Builds Handlers whose messages are asynchronous, and wraps one on the main looper in a
 * HandlerContext kept in mainDispatcher, which is null if that creation throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines.android

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.HandlerDispatcher

private val mainDispatcher: HandlerDispatcher? = runCatching { HandlerContext(createHandler(Looper.getMainLooper())) }.getOrNull()

@Volatile
private var choreographer: Choreographer? = null

internal fun createHandler(looper: Looper): Handler {
    // From API 28 the public static createAsync factory is called reflectively.
    if (Build.VERSION.SDK_INT >= 28) return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
    // Older levels try the hidden (Looper, Callback, Boolean) constructor with async set to true;
    // if it is absent, a plain synchronous Handler is returned.
    val constructor: Constructor<Handler> = try {
        Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
    }
    catch (t: NoSuchMethodException) {
        return Handler(looper)
    }
    return constructor.newInstance(looper, null, true)
}
