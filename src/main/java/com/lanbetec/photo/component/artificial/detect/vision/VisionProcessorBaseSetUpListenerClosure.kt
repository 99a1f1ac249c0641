/*
 * invoke casts its argument to a List, which throws if it is not one, and passes it to
 * invokeResults, which casts owner to SlideUpdateListener and applies an empty block.
 */
package com.lanbetec.photo.component.artificial.detect.vision

import com.lanbetec.photo.component.artificial.detect.vision.label.SlideUpdateListener

internal class VisionProcessorBaseSetUpListenerClosure(private  val owner: VisionProcessorBase<Any>) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        invokeResults(p1 as List<*>)
    }
    private fun invokeResults(results :List<*>){
        (owner as SlideUpdateListener).apply {  }
    }
}
