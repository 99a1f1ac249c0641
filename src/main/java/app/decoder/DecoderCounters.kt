package app.decoder

/**
 * Counts of what a renderer's decoder did: inits and releases, input buffers queued or skipped,
 * output buffers rendered, skipped or dropped. The decoder thread writes them under this object's
 * lock, so a reader on another thread enters the same lock (or calls ensureUpdated) first.
 */
class DecoderCounters {
    @JvmField var decoderInitCount = 0
    @JvmField var decoderReleaseCount = 0
    @JvmField var queuedInputBufferCount = 0
    @JvmField var skippedInputBufferCount = 0
    @JvmField var renderedOutputBufferCount = 0
    @JvmField var skippedOutputBufferCount = 0
    @JvmField var droppedBufferCount = 0
    @JvmField var droppedInputBufferCount = 0
    @JvmField var maxConsecutiveDroppedBufferCount = 0
    @JvmField var droppedToKeyframeCount = 0
    @JvmField var totalVideoFrameProcessingOffsetUs = 0L
    @JvmField var videoFrameProcessingOffsetCount = 0

    /** Makes the counts written on the decoder thread visible to the caller's thread. */
    @Synchronized
    fun ensureUpdated() {
    }

    /** Adds other's counts to these; the longest run of drops is the larger of the two. */
    fun merge(other: DecoderCounters) {
        decoderInitCount += other.decoderInitCount
        decoderReleaseCount += other.decoderReleaseCount
        queuedInputBufferCount += other.queuedInputBufferCount
        skippedInputBufferCount += other.skippedInputBufferCount
        renderedOutputBufferCount += other.renderedOutputBufferCount
        skippedOutputBufferCount += other.skippedOutputBufferCount
        droppedBufferCount += other.droppedBufferCount
        droppedInputBufferCount += other.droppedInputBufferCount
        maxConsecutiveDroppedBufferCount = maxOf(maxConsecutiveDroppedBufferCount, other.maxConsecutiveDroppedBufferCount)
        droppedToKeyframeCount += other.droppedToKeyframeCount
        addVideoFrameProcessingOffsets(other.totalVideoFrameProcessingOffsetUs, other.videoFrameProcessingOffsetCount)
    }

    /** Adds one frame's processing offset, for the average that averageVideoFrameProcessingOffsetUs gives. */
    fun addVideoFrameProcessingOffset(offsetUs: Long) {
        addVideoFrameProcessingOffsets(offsetUs, 1)
    }

    private fun addVideoFrameProcessingOffsets(totalOffsetUs: Long, count: Int) {
        totalVideoFrameProcessingOffsetUs += totalOffsetUs
        videoFrameProcessingOffsetCount += count
    }

    /** The mean processing offset, or 0 before any frame was counted. */
    fun averageVideoFrameProcessingOffsetUs(): Long =
        if (videoFrameProcessingOffsetCount == 0) 0L else totalVideoFrameProcessingOffsetUs / videoFrameProcessingOffsetCount

    override fun toString(): String =
        "DecoderCounters{decoderInits=$decoderInitCount, decoderReleases=$decoderReleaseCount, " +
            "queuedInputBuffers=$queuedInputBufferCount, skippedInputBuffers=$skippedInputBufferCount, " +
            "renderedOutputBuffers=$renderedOutputBufferCount, skippedOutputBuffers=$skippedOutputBufferCount, " +
            "droppedBuffers=$droppedBufferCount, droppedInputBuffers=$droppedInputBufferCount, " +
            "maxConsecutiveDroppedBuffers=$maxConsecutiveDroppedBufferCount, droppedToKeyframeEvents=$droppedToKeyframeCount}"
}

/** The same counters, under the name some renderer callbacks use. */

/** The same counters, under the name the filter tasks use. */
