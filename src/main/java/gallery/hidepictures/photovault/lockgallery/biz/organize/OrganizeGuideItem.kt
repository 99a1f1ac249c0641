package gallery.hidepictures.photovault.lockgallery.biz.organize

/**
 * The "new folder" cell at the head of the sample folder list in the quick-organize guide. It
 * holds no data: OrganizeGuideView registers it as its own view type
 * (ItemOrganizePreviewAddBinding) and the binder leaves it as inflated.
 */
object OrganizeGuideItem
