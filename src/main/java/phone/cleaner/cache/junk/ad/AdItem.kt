package phone.cleaner.cache.junk.ad

import phone.cleaner.cache.junk.common.AdFileBean

/** The junk scan calls a file found in an ad folder an ad item. */
typealias AdItem = AdFileBean
