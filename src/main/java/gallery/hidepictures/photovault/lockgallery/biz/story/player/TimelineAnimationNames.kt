package gallery.hidepictures.photovault.lockgallery.biz.story.player

/*
 * The page animations of the story timeline go by two sets of names in the player: the Java
 * classes (AnimationKeyframe and its ScaleKeyframe and TranslateKeyframe, which StoryTimeline
 * and PlayPeriod use) and the names StoryPeriod, PlayTimeLineUseCase and the GPU view use. They
 * are the same classes; these names point at them.
 */

/** Any animation of one page, with its start and end time. */
typealias TimedAnimation = AnimationKeyframe

/** A zoom of the page from one scale to another. */
typealias ScaleAnimation = ScaleKeyframe

/** A slow pan of the (slightly enlarged) page. */
typealias TranslateAnimation = TranslateKeyframe
