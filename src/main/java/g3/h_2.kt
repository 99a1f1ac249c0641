package g3

/** Glide's load target under its shrunk name; the one [com.bumptech.glide.request.target.Target]. */
typealias h_2<R> = com.bumptech.glide.request.target.Target<R>
