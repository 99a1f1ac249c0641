package gallery.hidepictures.photovault.lockgallery.biz.organize

// Default listener that ignores show state changes
internal object OrganizeGuideViewShowListenerClosure : Function1<Boolean, Unit> {

	/**
	 * Intentionally empty: shown or hidden changes have no effect unless another listener replaces
	 * this one.
	 */
	override fun invoke(shown: Boolean) {
	}

}
