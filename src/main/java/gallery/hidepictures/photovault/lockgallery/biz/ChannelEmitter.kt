/*
 * Forwards each value a Flow emits into a callbackFlow's channel; send suspends until the channel
 * takes it.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * 把 Flow 收集到的值发送到 callbackFlow 的通道
 */
class ChannelEmitter<T>(val channel: ProducerScope<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        channel.send(value)
    }
}
