package events

import com.bramerel.edit.PageType

/** Posted to send the picker back to its first page, with the page type to keep ([pageType] when known). */
class PageTypeEvent(@JvmField val pageType: PageType? = null)
