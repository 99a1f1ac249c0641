package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import android.widget.FrameLayout
import android.widget.TextView
import gallery.hidepictures.photovault.lockgallery.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The question list of the security-question screen: its rows come from the layout and text view that it names by id. */
@RunWith(RobolectricTestRunner::class)
class SecurityQuestionAdapterTest {

    @Test
    fun eachRowShowsItsQuestion() {
        val context = RuntimeEnvironment.getApplication()
        val questions = context.resources.getStringArray(R.array.setting_security_question)
        val adapter = SecurityQuestionAdapter(context, questions, SetSecurityQuestionFragment())

        val row = adapter.getView(1, null, FrameLayout(context))

        assertEquals(questions[1], row.findViewById<TextView>(R.id.question_text).text.toString())
    }
}
