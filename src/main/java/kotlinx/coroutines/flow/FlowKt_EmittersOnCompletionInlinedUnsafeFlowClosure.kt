package kotlinx.coroutines.flow

/**
 * The flow that `upstream.onCompletion(action)` builds (the app's build named kotlinx-coroutines'
 * inlined unsafeFlow class so): once [upstream] completes, fails or is cancelled, [action] runs
 * with the cause (null on normal completion).
 */
class FlowKt_EmittersOnCompletionInlinedUnsafeFlowClosure<T>(
    upstream: Flow<T>,
    action: suspend (FlowCollector<T>, Throwable?) -> Unit
) : Flow<T> by upstream.onCompletion(action)
