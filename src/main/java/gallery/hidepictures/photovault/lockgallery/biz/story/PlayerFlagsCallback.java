/*
 * A three-argument callback that unboxes a Boolean and two Integers, discards them and returns
 * Unit. Arguments of other types, or null, make the unboxing throw.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class PlayerFlagsCallback implements Function3 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ((Boolean) obj).booleanValue();
        ((Integer) obj2).intValue();
        ((Integer) obj3).intValue();
        return Unit.INSTANCE;
    }
}
