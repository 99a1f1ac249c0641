package app.feedback

import android.app.Activity
import androidx.appcompat.app.FeedbackView

/**
 * What the feedback screen's add-photo sheet acts on: the feedback view that receives the photo
 * and the activity that hosts it (the camera and gallery buttons of the sheet start from it).
 */
class ActionDialogHolder(
    var feedbackView: FeedbackView? = null,
    var activity: Activity? = null
)
