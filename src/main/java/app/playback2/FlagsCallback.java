/*
 * Three-argument callback that unboxes an Integer and two Booleans, throwing on null or other
 * types, then returns Unit without using them.
 */
package app.playback2;

import kotlin.Unit;

import functions.Callback2;

public final class FlagsCallback implements Callback2 {

    @Override
    public final Object invoke(Object obj1, Object obj2, Object obj3) {
        ((Integer) obj1).intValue();
        ((Boolean) obj2).booleanValue();
        ((Boolean) obj3).booleanValue();


        return Unit.INSTANCE;
    }
}
