/*
 * Runnable that, when run, resumes the continuation with Unit directly on the current thread
 * through resumeUndispatched, without dispatching again through the HandlerContext.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package coroutines.android

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.android.HandlerContext

class DispatchRunnable(private val continuation: CancellableContinuation<Unit>, private val context: HandlerContext) : Runnable {
    override fun run() {
        // The cast supplies the CoroutineDispatcher receiver that resumeUndispatched takes.
        with(continuation) { (context as CoroutineDispatcher).resumeUndispatched(Unit) }
    }
}
