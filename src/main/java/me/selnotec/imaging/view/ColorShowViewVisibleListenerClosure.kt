/*
 * Accepts an Int value and does nothing with it.
 */
package me.selnotec.imaging.view

object ColorShowViewVisibleListenerClosure : kotlin.jvm.functions.Function1<kotlin.Int, kotlin.Unit> {
    override fun invoke(value: Int) {}
}
