package kotlinx.coroutines.flow

/**
 * The flow that `upstream.onStart(action)` builds (the app's build named kotlinx-coroutines'
 * inlined unsafeFlow class so): [action] runs, and may emit, before [upstream] is collected.
 */
class FlowKt_EmittersOnStartInlinedUnsafeFlowClosure<T>(
    action: suspend (FlowCollector<T>) -> Unit,
    upstream: Flow<T>
) : Flow<T> by upstream.onStart(action)
