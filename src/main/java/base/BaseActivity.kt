package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat

/**
 * The base of the more-apps pages, the collage editor and the clean selection screen. On create
 * it reads the intent's arguments ([parseIntentArgs]), then finds and sets up the views
 * ([initViews]); a screen that lays itself out in its own onCreate leaves both empty. The status
 * bar icons are light on a black theme ([isThemeBlack]) and dark otherwise.
 */
abstract class BaseActivity : AppCompatActivity() {

    /** Reads the extras the screen was started with. */
    open fun parseIntentArgs() {}

    /** Finds the views and wires their listeners. */
    open fun initViews() {}

    /** True when the page is shown on the black theme. */
    open fun isThemeBlack(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseIntentArgs()
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !isThemeBlack()
        initViews()
    }
}
