package gallery.hidepictures.photovault.lockgallery.media.helpers

import app.deferred.MediaDatabase
import app.dispatch7.AppDatabases
import gallery.hidepictures.photovault.lockgallery.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The recovery question and answer: what its writers store is what the recovery screens read. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SecurityQuestionStoreTest {

    @Test
    fun theQuestionWritersAndTheRecoveryReadersShareOneStore() {
        // App.onCreate stops at a string whose id np.NPFog hides; App.instance is set by then.
        runCatching { RuntimeEnvironment.getApplication() }
        val context = App.getAppContext()
        val config = MediaDatabase.getInstance(context)

        // What the e-mail screen saves (NewEmailFragment) is what the recovery screens read back.
        config.setQuestionPos(4)
        config.setQuestion("First street?")
        config.setQuestionAnswer("Elm")
        assertEquals("Elm", config.getQuestionAnswer())
        assertEquals("First street?", config.getRecoveryQuestion())
        assertEquals(4, config.getQuestionPos())
        assertEquals("First street?", AppDatabases.getPreferences(context).getString("question", ""))
    }
}
