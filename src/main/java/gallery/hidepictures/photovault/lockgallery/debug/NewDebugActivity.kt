/*
 * Hosts the debug screens. There is a toolbar whose up button finishes the activity, a master
 * switch seeded from debugOpen, and a ViewPager whose DebugPagerAdapter pages are mirrored by the
 * tab layout. The layout is set up edge to edge, with window insets handed to a callback.
 * MainThreadEvent2 is received on the main thread and acted on in onResume.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import app.actions.ChoiceCallback
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import events.MainThreadEvent2
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityNewDebugBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import restart.RestartHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.events.DebugPrefs
import app.intent.ActivityHelper
import app.intent.ViewUtils
import app.util3.ActivityStack

@Suppress("DEPRECATION")
class NewDebugActivity : BaseActivity() {

    lateinit var binding: ActivityNewDebugBinding

    /** Set when a restart event arrives while this screen is on top; the restart runs on the next resume. */
    private var fancy = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 327682) {
            // Its follow-up helper (ActivityResultHelper) exists nowhere; the call was dropped (README).
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewDebugBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setTitle("DEBUG")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val debugPrefs = DebugPrefs(this)

        val debugOpen: Boolean = debugPrefs.prefs.getBoolean("debugOpen", false)
        binding.switchCompat.isChecked = debugOpen
        // Attached after the switch is seeded, so restoring debugOpen does not fire it.
        // SplashToggleListener kind 4 is used only here.
        binding.switchCompat.setOnCheckedChangeListener(SplashToggleListener(debugPrefs, 4))

        val pagerAdapter = DebugPagerAdapter(supportFragmentManager)

        val viewPager: ViewPager = binding.viewPager
        viewPager.setAdapter(pagerAdapter)

        // Tabs are built from the adapter's pages, so the adapter has to be set on the pager
        // first, as it is just above.
        binding.tabLayout.setupWithViewPager(viewPager)

        val fab: View = binding.floatingButton
        fab.setOnClickListener(DebugClickListener(this, 1))

        ActivityHelper.setupEdgeToEdge(this)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ChoiceCallback(this, 9))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(activityRestartEvent: MainThreadEvent2) {
        val topActivity = ActivityStack.getTopActivity()
        // An event that is not enabled, or that arrives while another activity is on top, is
        // dropped rather than kept for later.
        if (activityRestartEvent.enabled && topActivity is NewDebugActivity) {
            fancy = true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen and reports the item as handled; other items
        // go to the base class.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        if (fancy) {
            // Cleared before restarting so that a later resume does not restart again.
            fancy = false
            RestartHelper.restart(this)
        }
    }

    companion object {
        const val CURRENT_SECTION: Int = 0

        /** The value DebugListToggleListener and DebugDismissListener read when the class loads (as DebugContainerActivity's). */
        const val DEFAULT_VALUE: Int = 0
    }
}
