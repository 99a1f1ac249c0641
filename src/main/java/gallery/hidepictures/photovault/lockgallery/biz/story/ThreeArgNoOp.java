/*
 * Callback that unboxes a Boolean and two Integers and returns Unit; a null argument throws
 * NullPointerException.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import kotlin.Unit;
import functions.Callback2;

public final class ThreeArgNoOp implements Callback2 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ((Boolean) obj).booleanValue();
        ((Integer) obj2).intValue();
        ((Integer) obj3).intValue();
        return Unit.INSTANCE;
    }
}
