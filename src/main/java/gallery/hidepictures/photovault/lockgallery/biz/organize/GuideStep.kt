package gallery.hidepictures.photovault.lockgallery.biz.organize

/**
 * The two ways the organize guide shows the move: ORDER walks the saved steps (and is the one
 * that records show_organize_guide_step), UP is the swipe-up variant the organize screen opens.
 */
enum class GuideStep {
    ORDER,
    UP,
}
