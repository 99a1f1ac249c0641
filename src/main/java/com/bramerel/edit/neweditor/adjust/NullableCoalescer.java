/*
 * Two-argument function picked by mode. Mode 0 returns whether two Booleans are equal. Any other
 * mode is a fold step over coroutine context elements that keeps the first ThreadContextElement
 * met and returns null until one appears.
 */
package com.bramerel.edit.neweditor.adjust;

import kotlinx.coroutines.ThreadContextElement;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.CoroutineContext;

public final class NullableCoalescer implements Function2 {

    public final int mode;

    public NullableCoalescer(int mode) {
        this.mode = mode;
    }

    @Override // functions.Function2
    public final Object invoke(Object acc, Object next) {
        switch (this.mode) {
            case 0:
                Boolean seed = (Boolean) acc;
                Boolean next2 = (Boolean) next;
                // For example, true and true give true, and true and false give false.
                return Boolean.valueOf(seed.booleanValue() == next2.booleanValue());
            default:
                // Keeps the first tracked element found while folding a coroutine context
                ThreadContextElement element = (ThreadContextElement) acc;
                CoroutineContext.Element next3 = (CoroutineContext.Element) next;
                // Once the accumulator holds an element, it is returned unchanged and later
                // elements are ignored. Folding a plain element, then ThreadContextElement A, then
                // B yields A.
                if (element == null) {
                    if (next3 instanceof ThreadContextElement) {
                        element = (ThreadContextElement) next3;
                    } else {
                        element = null;
                    }
                }
                return element;
        }
    }
}
