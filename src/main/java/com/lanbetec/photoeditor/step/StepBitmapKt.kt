/*
 * Tests whether holder carries this exact step object; a null holder gives false.
 */
package com.lanbetec.photoeditor.step

fun isSameStep(holder: ImageHolder?, step: EditStep): Boolean {
    return step === holder?.step
}
