package com.lanbetec.photo.component.artificial.story.process.processor

/**
 * The detect stage of the story pipeline, as the processors hold it: it reads and moves the
 * stage kept by [ProcessorDetectStatus] (0 detecting, 1 round complete, 2 to 5 the incremental
 * stages).
 */
class PrivateFolder {

    /** The current stage. */
    fun currentStatus(): Int = ProcessorDetectStatus.getDetectStatus()

    /** Moves on from [status] after [count] newly found items; gives the new stage. */
    fun updateStatus(status: Int, count: Int): Int = ProcessorDetectStatus.updateDetectStatus(status, count)

    companion object {
        @JvmStatic
        fun getStatus(): Int = ProcessorDetectStatus.getDetectStatus()

        @JvmStatic
        fun setStatus(status: Int, count: Int): Int = ProcessorDetectStatus.updateDetectStatus(status, count)
    }
}
