/*
 * Two-argument function whose behaviour is picked by mode. Mode 0 returns whether two Booleans are
 * equal. Any other mode is one fold step over coroutine context elements that counts
 * ThreadContextElement instances in the accumulator.
 */
package com.bramerel.edit.neweditor.adjust;

import kotlinx.coroutines.ThreadContextElement;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.CoroutineContext;

public final class BoolOrNextCombiner implements Function2 {

    public final int mode;

    public BoolOrNextCombiner(int mode) {
        this.mode = mode;
    }

    @Override // functions.Function2
    public final Object invoke(Object acc, Object next) {
        switch (this.mode) {
            case 0:
                Boolean seed = (Boolean) acc;
                Boolean next2 = (Boolean) next;
                // For example, true and false give false, and false and false give true.
                return Boolean.valueOf(seed.booleanValue() == next2.booleanValue());
            default:
                // Counts tracked elements while folding a coroutine context
                int intValue;
                Object result = acc;
                CoroutineContext.Element next3 = (CoroutineContext.Element) next;
                if (next3 instanceof ThreadContextElement) {
                    // An accumulator that is not an Integer, including null, counts as 1. With a
                    // ThreadContextElement, an accumulator of 0 returns that element itself, 2
                    // becomes 3 and null becomes 2. Any other element leaves the accumulator
                    // unchanged.
                    Integer num = result instanceof Integer ? (Integer) result : null;
                    if (num == null) {
                        intValue = 1;
                    } else {
                        intValue = num.intValue();
                    }
                    if (intValue == 0) {
                        return next3;
                    }
                    result = Integer.valueOf(intValue + 1);
                }
                return result;
        }
    }
}
