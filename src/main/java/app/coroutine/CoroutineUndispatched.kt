@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Starts the coroutine in the current thread, running it within the thread context of [completion].
 */
internal fun <T> (suspend () -> T).startCoroutineUndispatched(completion: Continuation<T>) =
    startDirect(completion) { actualCompletion ->
        val context = completion.context
        // Installs completion's thread context elements for the synchronous start; the finally
        // block restores them even if the body throws.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    }

/** See [startCoroutineUndispatched]. */
internal fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(
    receiver: R,
    completion: Continuation<T>
) =
    startDirect(completion) { actualCompletion ->
        val context = completion.context
        // Same thread-context handling as the overload without a receiver.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    }

/** Starts the coroutine in the current thread without touching the thread context. */
internal fun <T> (suspend () -> T).startCoroutineUnintercepted(completion: Continuation<T>) =
    startDirect(completion) { actualCompletion ->
        startCoroutineUninterceptedOrReturn(actualCompletion)
    }

/** See [startCoroutineUnintercepted]. */
internal fun <R, T> (suspend R.() -> T).startCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
) =
    startDirect(completion) { actualCompletion ->
        startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
    }

private inline fun <T> startDirect(
    completion: Continuation<T>,
    block: (Continuation<T>) -> Any?
) {
    // probeCoroutineCreated lets debug probes wrap completion; every result must go to the
    // returned continuation.
    val actualCompletion = probeCoroutineCreated(completion)
    val result = try {
        block(actualCompletion)
    } catch (e: Throwable) {
        // A synchronous throw becomes the coroutine's failure instead of escaping to the caller.
        actualCompletion.resumeWithException(e)

        return
    }

    // COROUTINE_SUSPENDED means the coroutine will resume completion itself later; resuming here
    // as well would complete it twice.
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resume(result as T)
    }
}

/**
 * Runs [block] directly in [coroutine] and returns its result,
 * or [COROUTINE_SUSPENDED] if it has not completed yet.
 */
internal fun <T, R> undispatchedResult(
    coroutine: ScopeCoroutine<T>,
    receiver: R,
    block: suspend R.() -> T
): Any? {
    // An exception of the block becomes the completion state instead of escaping here
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // makeCompletingOnce may find unfinished children; COMPLETING_WAITING_CHILDREN then means the
    // result arrives later.
    val state = coroutine.makeCompletingOnce(result)
    return when {
        state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
        // A failed state, whether from the block or from cancellation, is thrown to the caller.
        state is CompletedExceptionally -> throw state.cause
        else -> state.unboxState()
    }

}

/** Like [undispatchedResult], but a timeout of [coroutine] itself does not hide the block's result. */
internal fun <T, R> undispatchedResultWithTimeout(
    coroutine: ScopeCoroutine<T>,
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.makeCompletingOnce(result)
    return when {
        state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
        state is CompletedExceptionally -> {
            val cause = state.cause
            when {
                // Only a timeout raised by this very coroutine is absorbed; a timeout of an outer
                // scope is still thrown.
                cause is TimeoutCancellationException &&
                        cause.coroutine === coroutine -> {
                    if (result is CompletedExceptionally) {
                        // If the block itself failed, its exception is thrown
                        // instead of the TimeoutCancellationException
                        throw result.cause
                    }
                    // The block returned normally even though its own timeout fired, so its value
                    // is kept.
                    result
                }

                // If it wasn't a TimeoutCancellationException of this coroutine, it is rethrown
                else -> throw cause
            }
        }

        else -> state.unboxState()
    }
}
