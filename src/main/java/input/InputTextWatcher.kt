package input

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.FeedbackView

/** Re-checks a FeedbackView's submit button each time its input text changes. */
class InputTextWatcher(val feedbackView: FeedbackView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        feedbackView.updateSubmitState()
    }
}
