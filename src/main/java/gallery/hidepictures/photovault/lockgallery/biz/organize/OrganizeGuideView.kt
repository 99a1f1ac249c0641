/*
 * Shows an overlay that walks the user through organizing folders in numbered steps, driven by
 * taps on its front layer. show() fills a sample folder list and restores the saved step from
 * preferences. It then either starts the step sequence (ORDER) or only plays the hint (UP).
 * advance() moves one step per tap, and the currentStep setter saves progress and shows or hides
 * the animation layers for the new step. Step transitions are kept in animatorSet so dismiss() can
 * cancel them, and listener classes chain the follow-up animations.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.annotation.SuppressLint
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import app.intent.ViewUtils
import app.list.ItemAdapter
import app.player.PlayerBundleHelper
import app.prefs.PreferenceStore
import recycler.RecyclerUtils
import helpers.config
import app.util3.DensityUtil
import app.views.ViewPoster
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutOrganizeGuideBinding
import np.NPFog

/**
 * The view is only built in code from a Context, so the lint rule that asks for the XML
 * constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
class OrganizeGuideView(context: Context) : FrameLayout(context) {

    /**
     * Inflated and attached to this FrameLayout. It holds a back layer and a nested front layer
     * (frontBinding), and several animations exist in both, so the code toggles them in pairs.
     */
    val binding = LayoutOrganizeGuideBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The step transition that is running, if any; dismiss() cancels it and clears this reference.
     */
    var animatorSet: AnimatorSet? = null

    /**
     * Backs the sample folder list: show() refills it with three entries, and the step setter
     * empties it once the step passes two.
     */
    val directories = ArrayList<GuideDirectory>()
    /**
     * Nothing in this class assigns it, and every use is null-safe, so list refreshes are skipped
     * while it is null.
     */
    var adapter: ItemAdapter? = null

    private val backCallback = OrganizeBackCallback()

    // 引导步骤序号，当前步骤保存在 show_organize_guide_step 中
    private val firstStep = 1
    private val secondStep = 2
    internal val thirdStep = 3
    internal val fourthStep = 4
    internal val fifthStep = 5

    /**
     * Milliseconds for the text transitions, also read by GuideShowListener.
     */
    val animDuration = 300L

    /**
     * Set by show(). advance() reads it to decide on tracking, and the back callback reads it to
     * choose between advancing and closing.
     */
    private var step = GuideStep.ORDER

    private var onDismiss: (fromComplete: Boolean) -> Unit = {}

    /**
     * Read once from preferences at construction, with 0 as the default. Each assignment runs the
     * setter below, which throws on null through !!.
     */
    internal var currentStep: Int? =
        PreferenceStore.get(0, "show_organize_guide_step")
        set(value) {
            field = value
            val step = value!!
            // Only steps up to three are saved. A guide closed at step three or later therefore
            // resumes at three, and show() then closes an ORDER guide at once.
            if (step <= thirdStep) PreferenceStore.put(value, "show_organize_guide_step")
            // Reaching step three or beyond also clears the show_organize_guide flag.
            if (step >= thirdStep) PreferenceStore.put(false, "show_organize_guide")

            // Past step one, the first text is shown and the third and fourth animations are
            // stopped and hidden.
            if (currentStep!! > firstStep) {
                ViewUtils.show(binding.frontBinding.firstText)
                binding.frontBinding.fourthAnimation.cancelAnimation()
                ViewUtils.hide(binding.frontBinding.fourthAnimation)
                binding.frontBinding.thirdAnimation.cancelAnimation()
                ViewUtils.hide(binding.frontBinding.thirdAnimation)
                binding.thirdAnimation.cancelAnimation()
                ViewUtils.hide(binding.thirdAnimation)
            }
            // Past step two, the sample list is emptied and both second animations are stopped and
            // hidden, so step three keeps only what the when below reveals.
            if (currentStep!! > secondStep) {
                directories.clear()
                adapter?.notifyDataSetChanged()
                binding.frontBinding.secondAnimation.cancelAnimation()
                ViewUtils.hide(binding.frontBinding.secondAnimation)
                binding.secondAnimation.cancelAnimation()
                ViewUtils.hide(binding.secondAnimation)
            }
            // Step two reveals both second animations, which GuideAnimEndListener starts later.
            // Step three reveals the second layout and the first animations. Other steps add
            // nothing here.
            when (currentStep) {
                firstStep -> { }
                secondStep -> {
                    ViewUtils.show(binding.secondAnimation)
                    ViewUtils.show(binding.frontBinding.secondAnimation)
                }
                thirdStep -> {
                    ViewUtils.show(binding.frontBinding.secondLayout)
                    ViewUtils.show(binding.frontBinding.firstAnimation)
                    ViewUtils.show(binding.firstAnimation)
                }
            }
        }

    /**
     * 显示指导
     *
     * @param step，移动方式用的是 ORDER 2种
     */
    @SuppressLint("NotifyDataSetChanged")
    fun show(step: GuideStep, dismissListener: (Boolean) -> Unit) {
        this.step = step
        onDismiss = dismissListener
        // An ORDER guide that is already done (saved step three or more) closes at once, reporting
        // through the dismiss listener just set.
        if (step == GuideStep.ORDER && currentStep!! >= thirdStep) {
            dismiss()
            return
        }

        val isRtl = LanguageUtils.isRtl(context)
        // In right-to-left layouts, the two directional animations are mirrored by flipping them
        // about the vertical axis.
        if (isRtl) {
            binding.thirdAnimation.rotationY = 180f
            binding.frontBinding.fourthAnimation.rotationY = 180f
        }

        RecyclerUtils.setupLayout(binding.choseFolder.folderList, 0, 30)
        RecyclerUtils.setup(binding.choseFolder.folderList, GuideListSetup(this))
            .setItems(directories)
        // The add-folder row stands first, as a header (the folder screen's list does the same).
        adapter?.headers = listOf(OrganizeSingleton.instance)
        directories.clear()
        val firstText = resources.getString(
            NPFog.d(
                2126240238
            )
        )
        directories.add(GuideDirectory(firstText, R.drawable.vd_organize_first_folder))
        val secondText = resources.getString(
            NPFog.d(
                2126240770
            )
        )
        directories.add(GuideDirectory(secondText, R.drawable.vd_organize_second_folder))
        val thirdText = resources.getString(
            NPFog.d(
                2126241005
            )
        )
        directories.add(GuideDirectory(thirdText, R.drawable.vd_organize_third_folder))
        // Covers the header rows plus the three folders; with one header this is four items
        // starting at position 0.
        adapter?.notifyItemRangeChanged(0, directories.size + (adapter?.headers?.size ?: 0))

        // UP shows only its own hint text and replays it on each tap, without using the step
        // sequence.
        if (this.step == GuideStep.UP) {
            binding.frontBinding.firstText.text = resources.getString(
                NPFog.d(
                    2126240361
                )
            )
            ViewPoster.setClickAction(binding.frontBinding.root) { animateHintIn() }
            animateHintIn()
        } else {
            // A saved step is stepped back once so that advance() shows it again; a stored step of
            // 0 moves to step 1 before the first tap.
            if (currentStep!! > 0) currentStep = currentStep!! - 1
            // Example: with a saved step of 2, the line above sets it to 1 (and saves 1), and this
            // call then moves to 2 and replays the step-two transition.
            advance()
            ViewPoster.setClickAction(binding.frontBinding.root) { advance() }
        }
        (context as? AppCompatActivity)?.onBackPressedDispatcher?.addCallback(backCallback)
    }

    /**
     * While the ORDER guide is showing, Back acts like a tap on the guide and moves it forward;
     * on the UP guide Back closes the guide.
     */
    private inner class OrganizeBackCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (step == GuideStep.ORDER) {
                // The isEnabled check stops Back from skipping ahead while animateHintIn has taps
                // disabled.
                if (binding.frontBinding.root.isEnabled) binding.frontBinding.root.performClick()
            } else {
                dismiss()
                // Unregisters this callback so that later Back presses reach the activity again.
                remove()
            }
        }
    }

    /**
     * 隐藏指导
     */
    fun dismiss() {
        animatorSet?.cancel()
        animatorSet = null
        // This only hides the view. The back callback is removed by its callers, in advance() and
        // in the back callback itself.
        ViewUtils.hide(this@OrganizeGuideView)
        onDismiss.invoke(false)
    }

    /**
     * action 按钮点击事件 下一步
     */
    fun advance() {
        // Each tap moves one step. 0 to 1 plays the hint, 1 to 2 and 2 to 3 run the
        // shrink-and-fade text transition, and any step from three to five closes the guide.
        when (currentStep) {
            0 -> {
                currentStep = firstStep
                animateHintIn()
                if (step == GuideStep.ORDER) {
                    // For ORDER only, each guide event is logged at most once. It is logged when
                    // the track_organize_first value equals the current launch count and the
                    // event's own preference flag is still true, and the flag is then set to
                    // false.
                    val openTime =
                        PreferenceStore.get(
                            context.config.launchCount, "track_organize_first")
                    if (context.config.launchCount == openTime) {
                        val hasShow = PreferenceStore.getBoolean("organize_guide1_show", true)
                        if (hasShow) {
                            PlayerBundleHelper.logEvent("organize_first", "action", "organize_guide1_show",
                                "SendGA: organize_first -> organize_guide1_show")
                            PreferenceStore.put(false, "organize_guide1_show")
                        }
                    }
                }
            }
            firstStep -> {
                currentStep = secondStep
                // Kept in the field so that dismiss() can cancel it while it runs.
                val animatorSet = AnimatorSet()
                this.animatorSet = animatorSet
                val fadeOut = ObjectAnimator.ofFloat(binding.frontBinding.secondText, "alpha", 1f, 0f)
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(binding.frontBinding.firstText, "scaleX", 1f, 0.8f),
                    ObjectAnimator.ofFloat(binding.frontBinding.firstText, "scaleY", 1f, 0.8f),
                    fadeOut
                )
                // When this shrink ends, GuideShowListener swaps in the new second text and grows
                // both texts back in.
                animatorSet.addListener(GuideShowListener(this))
                animatorSet.duration = animDuration
                animatorSet.interpolator = AccelerateInterpolator()
                animatorSet.start()
                if (step == GuideStep.ORDER) {
                    val openTime =
                        PreferenceStore.get(
                            context.config.launchCount, "track_organize_first")
                    if (context.config.launchCount == openTime) {
                        val hasShow = PreferenceStore.getBoolean("organize_guide2_show", true)
                        if (hasShow) {
                            PlayerBundleHelper.logEvent("organize_first", "action", "organize_guide2_show",
                                "SendGA: organize_first -> organize_guide2_show")
                            PreferenceStore.put(false, "organize_guide2_show")
                        }
                    }
                }
            }
            secondStep -> {
                currentStep = thirdStep
                val animatorSet = AnimatorSet()
                this.animatorSet = animatorSet
                val fadeOut = ObjectAnimator.ofFloat(binding.frontBinding.secondText, "alpha", 1f, 0f)
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(binding.frontBinding.firstText, "scaleX", 1f, 0.8f),
                    ObjectAnimator.ofFloat(binding.frontBinding.firstText, "scaleY", 1f, 0.8f),
                    fadeOut
                )
                animatorSet.duration = animDuration
                animatorSet.interpolator = AccelerateInterpolator()
                // For the follow-up, step three uses GuideTextFadeListener instead of
                // GuideShowListener.
                animatorSet.addListener(GuideTextFadeListener(this))
                animatorSet.start()
                if (step == GuideStep.ORDER) {
                    val openTime =
                        PreferenceStore.get(context.config.launchCount, "track_organize_first")
                    if (context.config.launchCount == openTime) {
                        val hasShow = PreferenceStore.getBoolean("organize_guide3_show", true)
                        if (hasShow) {
                            PlayerBundleHelper.logEvent("organize_first", "action", "organize_guide3_show",
                                "SendGA: organize_first -> organize_guide3_show")
                            PreferenceStore.put(false, "organize_guide3_show")
                        }
                    }
                }
            }
            thirdStep, fourthStep, fifthStep -> {
                dismiss()
                backCallback.remove()
                if (step == GuideStep.ORDER) {
                    val openTime =
                        PreferenceStore.get(
                            context.config.launchCount, "track_organize_first")
                    if (context.config.launchCount == openTime) {
                        val hasGot = PreferenceStore.getBoolean("organize_guide3_got", true)
                        if (hasGot) {
                            PlayerBundleHelper.logEvent("organize_first", "action", "organize_guide3_got",
                                "SendGA: organize_first -> organize_guide3_got")
                            PreferenceStore.put(false, "organize_guide3_got")
                        }
                    }
                }
            }
        }
    }

    fun animateHintIn() {
        // Taps on the front layer are turned off so the hint cannot be skipped while it animates;
        // the end action is GuideButtonEnableRunnable.
        binding.frontBinding.root.isEnabled = false
        // The text starts 35 dp lower and invisible. After a 1.5 s delay it slides up and fades in
        // over animDuration.
        binding.frontBinding.firstText.translationY = DensityUtil.dp2px(context, 35f).toFloat()
        binding.frontBinding.firstText.alpha = 0f
        binding.frontBinding.firstText.animate()
            .translationY(0f)
            .alpha(1f)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(animDuration)
            .setStartDelay(1500L)
            .withStartAction(GuideNextButtonRunnable(this))
            .withEndAction(GuideButtonEnableRunnable(this))
            .start()
    }
}
