package androidx.work

import androidx.work.impl.utils.futures.AbstractFuture
import androidx.work.impl.utils.futures.a_2
import concurrent.CallbackFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import tasks.Task
import tasks.TaskSupport

/**
 * A future that binds to a [Task] and holds onto its result.
 */
class j_2<R>(
    job: TaskSupport,
) : CallbackFuture<R> {
    /**
     * Kept as a Task even though the constructor receives a TaskSupport.
     */
    val job: Task = job

    /**
     * Every Future method below delegates here, so get, cancel and isDone follow this object
     * rather than the job.
     */
    val future = a_2<R>()

    /**
     * Registered at construction and handed this, so the listener can reach future.
     */
    init {
        // Registers a completion listener on the job.
        job.addCompletionListener(`JobListenableFuture$1`(this))
    }

    override fun addListener(
        listener: Runnable,
        executor: Executor,
    ) {
        future.a(listener, executor)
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
        return future.c is AbstractFuture.b_2
    }

    override fun isDone(): Boolean {
        return future.isDone
    }
}
