/*
 * Lets the user pick background music for the ImageStory passed in the intent, listing tracks in a
 * RecyclerView and playing the chosen one through viewModel3. setupViews loads the story, sets up
 * the screen and MusicPlayer, and requests the track list. The collector in onPostInit answers
 * ListMusicState by filling the list and preselecting a track. selectedPosition is shared with the
 * click closure and holds the current pick, which onBackPressed saves.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music

import android.os.Build
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.actions.ScreenClickListener
import app.cache.util.ColorResolver
import statusbar.StatusBarUtils
import app.list.ItemAdapter
import recycler.RecyclerUtils
import app.window.disableNavigationBarContrast
import com.selvovan.room.bean.story.ImageStory
import com.ga.editor.basecommon.remote.RemoteS3ResourceManager
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.observeWithLifecycleCreate
import gallery.hidepictures.photovault.lockgallery.biz.story.SimpleBaseActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryViewSetupLambda
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StoryDefaultMusic
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityStoryMusicBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.applySystemBarsTheme
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * StorySelectMusicActivity：Memories选择音乐页
 */
class StorySelectMusicActivity : SimpleBaseActivity<ActivityStoryMusicBinding>() {

    companion object {
        private const val INITIAL_INDEX = 0
        // The Java listeners' name for [INITIAL_INDEX].
        const val INIT_MARKER = INITIAL_INDEX
    }

    /**
     * The story being edited, read from the "memoryKey" extra; its musicKey is compared with each
     * track's path to find the row to preselect.
     */
    var imageStory: ImageStory? = null

    val viewModel3: StoryMusicViewModel by viewModels()
    var adapter: ItemAdapter? = null
    /**
     * Index of the current pick, or -1 for none; the click closure updates it and onBackPressed
     * saves the row it points at.
     */
    var selectedPosition = -1

    // 下载失败信息中表示无网络的关键字
    val resolveHostError = "resolve host"
    /**
     * Every local track resolves to this one path, so all local items compare against the same
     * value.
     */
    private val localMusicPath = StoryDefaultMusic.defaultMusicPath

    override fun onPostInit() {
        observeWithLifecycleCreate {
            // collectLatest cancels handling of an older state when a newer one arrives, so only
            // the latest list drives the preselection.
            viewModel3.stateSource.value.collectLatest {
                when (it) {
                    is StoryMusicState.ListMusicState -> {
                        RecyclerUtils.adapterOf(binding.recyclerView).setItems(it.storyMusicList)
                        val mutableList = RecyclerUtils.adapterOf(binding.recyclerView).items as List<StoryMusicBean>
                        // With a saved musicKey, the first track whose resolved path equals it is
                        // selected and played; if none matches, selectedPosition keeps its value.
                        if (imageStory?.musicKey.isNullOrEmpty().not()) {
                            for (index in 0 until mutableList.size) {
                                val item = mutableList[index]
                                // Example: a remote track resolves to getRemoteDirPath() + "/" +
                                // the cache name generated from its remoteUrl, which is the same
                                // string stored as musicKey.
                                val musicPath = if (item.isLocal) localMusicPath else
                                    RemoteS3ResourceManager.getRemoteDirPath() +
                                            "/" + RemoteS3ResourceManager.generateS3CacheFileName(item.remoteUrl)
                                if (imageStory?.musicKey == musicPath) {
                                    selectedPosition = index
                                    selectItem(index)
                                    viewModel3.sendAction(
                                        PlayMusicAction(
                                            this@StorySelectMusicActivity, item, imageStory, index
                                        )
                                    )
                                    // Stopping at the first match means that when paths repeat,
                                    // only the earliest row is selected.
                                    break
                                }
                            }
                        } else {
                            // Without a saved key, the first track becomes the default pick and
                            // starts playing.
                            selectedPosition = INITIAL_INDEX
                            selectItem(selectedPosition)
                            viewModel3.sendAction(
                                PlayMusicAction(
                                    this@StorySelectMusicActivity,
                                    mutableList[0],
                                    imageStory,
                                    selectedPosition
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    override fun setupViews() {
        // With no story there is nothing to edit, so the screen closes before any view setup.
        imageStory = intent.getSerializableExtra("memoryKey") as ImageStory?
        if (imageStory == null) {
            finish()
            return
        }
        enableEdgeToEdge()
        applySystemBarsTheme()
        StatusBarUtils.applyDefault(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.disableNavigationBarContrast()
        }
        //设置状态栏高度
        ViewCompat.setOnApplyWindowInsetsListener(binding.separatorView) { v, insets ->
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top  //应用状态栏高度
            // Assigning layoutParams again requests a layout, so the new top margin takes effect.
            v.layoutParams = params
            insets
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The title is left empty because the heading is shown in titleText.
        supportActionBar?.title = ""
        binding.toolbar.setNavigationOnClickListener(ScreenClickListener(this, 2))
        binding.titleText.text = ColorResolver.getString(R.string.select_music)

        //设置RecyclerView
        RecyclerUtils.setupLayout(binding.recyclerView, 0, 31)
        RecyclerUtils.setup(binding.recyclerView, StoryViewSetupLambda(this, 2))

        viewModel3.musicPlayer = MusicPlayer(
            this, InitPlayerAction(viewModel3)
        )

        // The result arrives as ListMusicState in the collector in onPostInit.
        viewModel3.sendAction(ObtainMusicListAction(this, imageStory))
    }

    /**
     * Clears isSelected on every item, marks the one at position, then redraws the whole list, so
     * at most one row shows as selected.
     */
    fun selectItem(position: Int) {
        adapter?.items?.map { it as StoryMusicBean }?.forEach {
            it.isSelected = false
        }
        (adapter?.items?.get(position) as? StoryMusicBean)?.isSelected = true
        adapter?.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        // -1 means nothing is picked, so there is nothing to save and the screen just closes.
        if (selectedPosition == -1) {
            finish()
            return
        }
        (adapter?.items?.get(selectedPosition) as? StoryMusicBean)?.let {
            // Saving runs in a lifecycleScope coroutine; this method does not finish the activity
            // itself.
            lifecycleScope.launch(block = StorySelectMusicActivitySaveMusicToPlayClosure(this, it))
        }
    }

    override fun onPause() {
        super.onPause()
        // true signals pause and false, in onResume, signals resume, keeping the view model in
        // step with the screen's lifecycle.
        viewModel3.sendAction(OnPauseAndOnResumeAction(true))
    }

    override fun onResume() {
        super.onResume()
        viewModel3.sendAction(OnPauseAndOnResumeAction(false))
    }

}
