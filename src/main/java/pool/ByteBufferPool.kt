/*
 * Pools heap ByteBuffers of size bytes, each cleared and set to big-endian before reuse, and
 * refuses buffers of another capacity or direct buffers.
 */
package pool

import java.nio.ByteBuffer
import java.nio.ByteOrder

public class ByteBufferPool() : BoundedPool<ByteBuffer>(2048) {
    override fun createInstance(): ByteBuffer = ByteBuffer.allocate(size)

    /**
     * A buffer taken back may hold a set position, limit or little-endian order, so all three are
     * reset.
     */
    override fun prepare(instance: ByteBuffer) = instance.apply {
        clear()
        order(ByteOrder.BIG_ENDIAN)
    }

    /**
     * check throws IllegalStateException when a buffer does not match.
     */
    override fun validateInstance(instance: ByteBuffer) {
        check(instance.capacity() == size)
        check(!instance.isDirect)
    }

    val size = 4098
}
