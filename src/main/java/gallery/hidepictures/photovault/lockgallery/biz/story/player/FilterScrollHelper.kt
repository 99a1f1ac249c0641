package gallery.hidepictures.photovault.lockgallery.biz.story.player

/**
 * The story filter bar under the name MultiTaskRunnable kind 11 gives it: StoryFilterSelectorView2,
 * which holds the filters' RecyclerView, the selected index and the snap helper that scroll reads.
 */
typealias FilterScrollHelper = StoryFilterSelectorView2
