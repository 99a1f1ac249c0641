package app.story

import com.selvovan.room.bean.story.PictureAttribute
import java.util.concurrent.CountDownLatch

/**
 * The label job of one picture in a story detect round: the round's [processor] and the
 * picture's [filePath]. When the labels are in, the round's latch is released and the
 * processor's listener gets the picture's attributes.
 */
class StoryJob(@JvmField val processor: Processor, @JvmField val filePath: String) {

    /** The latch that a detect round waits on while one picture is labelled. */
    class Batch(@JvmField val latch: CountDownLatch = CountDownLatch(1))

    /** Takes the attributes of a picture once its labels are in. */
    fun interface AttributeListener {
        fun onAttributes(filePath: String, attributes: List<PictureAttribute>)
    }

    /** A detect round: the [batch] whose latch it waits on, and the [listener] for each picture. */
    class Processor(@JvmField val batch: Batch, @JvmField val listener: AttributeListener)
}
