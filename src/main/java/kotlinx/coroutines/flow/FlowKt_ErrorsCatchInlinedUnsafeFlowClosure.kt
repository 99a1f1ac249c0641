package kotlinx.coroutines.flow

/**
 * The flow that `upstream.catch(action)` builds (the app's build named kotlinx-coroutines'
 * inlined unsafeFlow class so; Java callers cannot name `catch`). An error of [upstream] goes to
 * [action], which may emit more values to the collector.
 */
class FlowKt_ErrorsCatchInlinedUnsafeFlowClosure<T>(
    upstream: Flow<T>,
    action: suspend (FlowCollector<T>, Throwable) -> Unit
) : Flow<T> by upstream.catch(action)
