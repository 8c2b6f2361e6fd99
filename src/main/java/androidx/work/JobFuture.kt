/*
 * Adapts a coroutine Job to ListenableFuture by pairing it with a SettableFuture, and every future
 * method delegates to that SettableFuture. Outside code sets the value on that future; the
 * completion handler on the job only settles failure and cancellation and checks the success case.
 */
package androidx.work

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

/**
 * A future that binds to a [Job] and holds onto its result.
 */
class JobFuture<R>(
    job: Job,
) : ListenableFuture<R> {
    /**
     * The job whose completion settles the future.
     */
    val job: Job = job

    val future: SettableFuture<R> = SettableFuture.create()

    init {
        // Registers a completion listener on the job.
        job.invokeOnCompletion { cause ->
            when (cause) {
                // On a normal finish, check throws IllegalStateException unless the value was
                // already set, so the setter must run before the job completes.
                null -> check(future.isDone)
                is CancellationException -> future.cancel(true)
                else -> future.setException(cause.cause ?: cause)
            }
        }
    }

    override fun addListener(
        listener: Runnable,
        executor: Executor,
    ) {
        future.addListener(listener, executor)
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        return future.cancel(mayInterruptIfRunning)
    }

    override fun get(): R {
        return future.get()
    }

    override fun get(
        timeout: Long,
        unit: TimeUnit,
    ): R {
        return future.get(timeout, unit)
    }

    override fun isCancelled(): Boolean {
        return future.isCancelled
    }

    override fun isDone(): Boolean {
        return future.isDone
    }
}
