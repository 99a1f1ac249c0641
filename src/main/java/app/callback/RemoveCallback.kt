package app.callback

/**
 * What a sticker layout's owner passes to setRemoveCallback, to hear of removed stickers. The
 * layouts keep none of it today, so it declares nothing yet.
 */
interface RemoveCallback
