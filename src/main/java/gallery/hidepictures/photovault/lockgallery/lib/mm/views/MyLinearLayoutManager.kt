/*
 * A LinearLayoutManager that reports no support for predictive item animations, so RecyclerView
 * skips the extra pre-layout pass those animations would need.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager

class MyLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    public override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
