/*
 * Click handler on the instructions screen. It records an "faq_problems" action through
 * EventTracker.reportError, then opens FeedbackActivity from this activity with the arguments 5
 * and 0.
 */
package gallery.hidepictures.photovault.lockgallery.activities;

import android.view.View;

import tracking.EventTracker;
import gallery.hidepictures.photovault.lockgallery.zl.feedback.FeedbackActivity;

public final class FaqClickListener implements View.OnClickListener {
   public final InstructionsActivity activity;

   public FaqClickListener(InstructionsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int fromSettings = InstructionsActivity.FROM_SETTINGS;
      EventTracker.reportError("faq", "action", "faq_problems");
      FeedbackActivity.start(this.activity, 5, 0);
   }
}
