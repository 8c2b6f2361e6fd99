package coroutines.android

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.android.HandlerContext

class DispatchRunnable(private val continuation: CancellableContinuation<Unit>, private val context: HandlerContext) : Runnable {
    override fun run() {
        // Resumes in place on the handler's thread without dispatching again.
        with(continuation) { context.resumeUndispatched(Unit) }
    }
}
