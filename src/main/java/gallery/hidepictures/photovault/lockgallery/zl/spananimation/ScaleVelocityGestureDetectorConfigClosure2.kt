/*
 * Works as a function object that returns the ViewConfiguration for the detector's context, looked
 * up each time it is invoked.
 */
package gallery.hidepictures.photovault.lockgallery.zl.spananimation

import android.view.ViewConfiguration
import com.elnerex.spananimation.FadeUpdateListener as ScaleVelocityGestureDetector

internal class ScaleVelocityGestureDetectorConfigClosure2(
    private val detector: ScaleVelocityGestureDetector
) : () -> ViewConfiguration {

  override fun invoke(): ViewConfiguration = ViewConfiguration.get(detector.context)

}
