/*
 * Boolean extension properties that test which Page subtype a page is, so callers can branch on
 * the page kind without casting. IMG_SELECT pages are split further by their pageTag value.
 */
package gallery.hidepictures.photovault.lockgallery.biz.bean

val Page.isClean get() = this is Page.CLEAN


val Page.isCleanUnorganized get() = this is Page.CLEAN_UNORGANIZED


val Page.isCleanRecycle get() = this is Page.CLEAN_RECYCLE


val Page.isPrivateList get() = this is Page.PRIVATE_LIST


val Page.isPrivateRecycle get() = this is Page.PRIVATE_RECYCLE


/**
 * Both the subtype check and pageTag 1 must hold; the let only binds the receiver so the smart
 * cast reaches pageTag.
 */
val Page.isImgSelectTagOne get() = this.let { it is Page.IMG_SELECT && it.pageTag == 1 }

val Page.isImgSelectTagZero get() = this.let { it is Page.IMG_SELECT && it.pageTag == 0 }


/**
 * True for IMG_SELECT pages with pageTag 0 or 1; any other tag, or any other subtype, gives false.
 */
val Page.isImgSelectAny get() = isImgSelectTagZero || isImgSelectTagOne


val Page.isRecycle get() = this is Page.RECYCLE


val Page.isStoryCover get() = this is Page.STORY_COVER


val Page.isStoryPhotos get() = this is Page.STORY_PHOTOS


val Page.isStoryManager get() = this is Page.STORY_MANAGER

val Page.isThird get() = this is Page.THIRD

val Page.isPrivatePicker get() = this is Page.PRIVATE_PICKER
