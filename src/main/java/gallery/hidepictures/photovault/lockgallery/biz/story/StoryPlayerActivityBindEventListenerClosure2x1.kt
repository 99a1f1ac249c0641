/*
 * Drives the guide steps, the mute icon and the title overlays of the story player. It toggles
 * views directly and schedules fade-out messages on activity.handler. Message 1 fades the tertiary
 * image view, and message 2 fades the two title texts, each after a delay in milliseconds. Every
 * scheduling branch first removes pending messages with the same what, so at most one fade of each
 * kind stays queued.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import ads.loader.AdHelper
import appcontext.AppContextHolder
import app.dispatch3.AppUtils
import com.ga.editor.basecommon.liveeventbus.LiveEventBus
import com.ga.editor.basecommon.mvpvm.MviEvent as BaseMuteState
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.show
import guide.GuideAnimations

/**
 * Handles the guide, mute icon and title visibility states of the story player.
 */
internal class StoryPlayerActivityBindEventListenerClosure2x1(
    private val activity: StoryPlayerActivity
) : suspend (BaseMuteState) -> Unit {

    override suspend fun invoke(state: BaseMuteState) {
        if (state is StoryMuteState.ShowGuide) {
            // Index 0 shows the horizontal slide guide and hides the indicator guide. Any other
            // index does the reverse, also shows the tertiary image, and logs the second guide
            // step.
            if (state.index == 0) {
                activity.binding.hSlideGuide.layout.show()
                activity.binding.indicatorGuide.layout.hide()
                GuideAnimations.showFirstGuideStep(activity.binding.imageViewSecondary)
                AdHelper.logSimpleEvent(AppContextHolder.get(), "story_play", "action", "story_guide_show_1")
                AppUtils.logMessage("SendGA: story_play -> story_guide_show_1")
            } else {
                activity.binding.hSlideGuide.layout.hide()
                activity.binding.imageViewTertiary.show(true)
                activity.binding.indicatorGuide.layout.show()
                GuideAnimations.showSecondGuideStep(activity.binding.imageViewSecondary)
                AdHelper.logSimpleEvent(AppContextHolder.get(), "story_play", "action", "story_guide_show_2")
                AppUtils.logMessage("SendGA: story_play -> story_guide_show_2")
            }
        } else if (state is StoryMuteState.StartHideMuteAndTitle) {
            // A story carried by the state replaces activity.story and is broadcast before the
            // remaining-time and title timers resume.
            state.storyImageStory?.let {
                activity.story = it
                LiveEventBus.get().with("story_data_refresh_for_remove").post(activity.storyBean)
            }
            activity.resumeRemainTimer()
            activity.resumeTitleTimer()
        } else if (state is StoryMuteState.HideFullMute) {
            // isDelay is checked first, so it wins over isHide. It resets remainTime to
            // defaultTitleDuration and restarts only the image fade, leaving the titles alone.
            if (state.isDelay) {
                activity.remainTime = activity.defaultTitleDuration
                activity.handler.removeMessages(1)
                activity.handler.sendEmptyMessageDelayed(1, activity.remainTime)
            } else if (state.isHide) {
                // isHide shows the tertiary image and hides both titles at once, without posting
                // any message.
                activity.binding.imageViewTertiary.show(true)
                activity.binding.textViewSecondary.hide()
                activity.binding.textViewPrimary.hide()
            } else {
                // The default branch queues both fades with the same defaultTitleDuration delay,
                // so the titles and the image fade out together.
                activity.handler.removeMessages(2)
                activity.handler.sendEmptyMessageDelayed(2, activity.defaultTitleDuration)
                activity.remainTime = activity.defaultTitleDuration
                activity.handler.removeMessages(1)
                activity.handler.sendEmptyMessageDelayed(1, activity.remainTime)
            }
        }
    }
}
