/*
 * Wraps a callback so that a result is delivered once, whether it arrives before or after the
 * caller checks it. One volatile field goes either from UNDECIDED straight to a stored Result, or
 * from UNDECIDED to COROUTINE_SUSPENDED and then to RESUMED, which forwards the result to the
 * delegate. getOrThrowResult and resumeWith race only through compare-and-set on that field. The
 * Suppress annotation opens the internal CoroutineSingletons and CoroutineStackFrame types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.Result
import kotlin.coroutines.intrinsics.CoroutineSingletons

class SafeContinuation<in T>(
    val delegate: ContinuationCallback<T>
) : ContinuationCallback<T> by delegate, CoroutineStackFrame {
    /**
     * Holds UNDECIDED, COROUTINE_SUSPENDED, RESUMED or a Result. The updater finds it by the
     * string "result", so renaming the field breaks RESULT_UPDATER.
     */
    @Volatile
    private var result: Any? = CoroutineSingletons.UNDECIDED

    /**
     * Returns the stored result, or marks this continuation as suspended and returns
     * [CoroutineSingletons.COROUTINE_SUSPENDED] if no result is there yet.
     * A stored failure is thrown.
     */
    fun getOrThrowResult(): Any? {
        var result = result // atomic read
        if (result == CoroutineSingletons.UNDECIDED) {
            if (RESULT_UPDATER.compareAndSet(this, CoroutineSingletons.UNDECIDED, CoroutineSingletons.COROUTINE_SUSPENDED)) return CoroutineSingletons.COROUTINE_SUSPENDED
            // A failed swap means resumeWith stored a value at the same moment, so the fresh value
            // is read instead of suspending.
            result = this.result // reread volatile var
        }
        return when {
            result === CoroutineSingletons.RESUMED -> CoroutineSingletons.COROUTINE_SUSPENDED // already called continuation, indicate COROUTINE_SUSPENDED upstream
            result is Result<*> -> result.getOrThrow()
            else -> result // COROUTINE_SUSPENDED
        }
    }

    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame

    override fun getStackTraceElement(): StackTraceElement? = null

    override fun resumeWith(value: Result<T>) {
        while (true) { // lock-free loop
            val result = this.result // atomic read
            when {
                result === CoroutineSingletons.UNDECIDED -> {
                    val updatedValue: Any = value
                    // If the swap fails, getOrThrowResult has just marked the field suspended, and
                    // the loop retries down the suspended branch.
                    if (RESULT_UPDATER.compareAndSet(this, CoroutineSingletons.UNDECIDED, updatedValue)) return
                }
                result === CoroutineSingletons.COROUTINE_SUSPENDED -> {
                    if (RESULT_UPDATER.compareAndSet(this, CoroutineSingletons.COROUTINE_SUSPENDED, CoroutineSingletons.RESUMED)) {
                        // The delegate is called only by the thread that won the swap to RESUMED,
                        // so it gets at most one call.
                        delegate.resumeWith(value)
                        return
                    }
                }
                else -> throw IllegalStateException("Already resumed")
            }
        }
    }

    override fun toString(): String = "SafeContinuation for $delegate"

    private companion object {
        val RESULT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            SafeContinuation::class.java, Any::class.java, "result"
        )
    }
}
