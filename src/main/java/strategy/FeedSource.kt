package strategy

/** The one [app.story.image.FeedSource], under the name these callers import. */
typealias FeedSource = app.story.image.FeedSource
