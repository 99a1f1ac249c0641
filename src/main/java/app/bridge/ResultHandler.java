/*
 * Single-argument function whose kind code picks one of two handlers, casting both the stored
 * target and the incoming result to the types that handler takes.
 */
package app.bridge;

import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Jc_2;
import com.inmobi.media.Zg_2;
import com.inmobi.media.mh;

import functions.FilterPredicate;

public final class ResultHandler implements FilterPredicate {
    public final int kind;
    public final Object target;

    public ResultHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object result) {
        switch (kind) {
            case 0:
                return mh.a((mh) target, (Zg_2) result);
            // For any nonzero kind the target must be a Jc_2 and the result an InMobiNative, or
            // the cast throws ClassCastException.
            default:
                return Jc_2.d((Jc_2) target, (InMobiNative) result);
        }
    }
}
