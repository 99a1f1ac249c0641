package app.story

/** A photo of the story feed with its place and date; the one [feed.FeedItem]. */
typealias FeedItem = feed.FeedItem
