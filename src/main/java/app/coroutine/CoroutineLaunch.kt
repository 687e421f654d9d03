@file:OptIn(InternalCoroutinesApi::class)

package app.coroutine

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/** Resumes this continuation cancellably with [Unit]; a failure is reported to [fatalCompletion]. */
internal fun Continuation<Unit>.startCoroutineCancellable(fatalCompletion: Continuation<*>) =
    runSafely(fatalCompletion) {
        // intercepted() makes the resume go through the context's dispatcher rather than run on
        // the current thread.
        intercepted().resumeCancellableWith(Result.success(Unit))
    }

/** Creates the coroutine of [fn] and starts it cancellably through its dispatcher. */
internal fun <T> startCoroutineCancellable(fn: suspend () -> T, completion: Continuation<T>) =
    runSafely(completion) {
        fn.createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    }

/** Creates the coroutine with [receiver] and starts it cancellably through its dispatcher. */
internal fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) = runSafely(completion) {
    // onCancellation is handed to resumeCancellableWith unchanged; null means no handler.
    createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
}

/**
 * Any throw from block, including from the dispatcher, resumes completion with that failure and
 * then propagates.
 */
private inline fun runSafely(completion: Continuation<*>, block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        dispatcherFailure(completion, e)
    }
}

/** Resumes [completion] with [e] and rethrows it. */
internal fun dispatcherFailure(completion: Continuation<*>, e: Throwable) {
    completion.resumeWith(Result.failure(e))
    // Rethrown after resuming, so the caller sees the failure as well as completion.
    throw e
}
