package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspend lambda that lets the operator collect into the received collector.
 */
internal class `ChannelFlowOperator$collectWithContextUndispatched$2`<T>(
    val operator: ChannelFlowOperator<*, T>
) : suspend (FlowCollector<T>) -> Unit {
    /**
     * Passes the received collector straight to operator.g; this lambda adds nothing else.
     */
    override suspend fun invoke(flowCollector: FlowCollector<T>) {
        operator.g(flowCollector)
    }
}
