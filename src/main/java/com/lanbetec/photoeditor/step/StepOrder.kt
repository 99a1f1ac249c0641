/*
 * Orders edit steps by ascending index.
 */
package com.lanbetec.photoeditor.step

object StepOrder : Comparator<EditStep> {
    override fun compare(o1: EditStep, o2: EditStep): Int {
        return o1.index.compareTo(o2.index)
    }
}
