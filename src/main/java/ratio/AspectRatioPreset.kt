package ratio

/**
 * The crop ratios that the editor's ratio lists offer. [FREE] and [ORIGINAL] carry no ratio of
 * their own (-1): the first lets the frame take any shape, the second takes the picture's own.
 * The other names in the companion are the same presets under the names the older ratio tables
 * and the crop view use, so that comparing with == still finds them.
 */
enum class AspectRatioPreset(
    override var widthRatio: Float,
    override var heightRatio: Float
) : AspectRatio {
    ORIGINAL(-1f, -1f),
    FREE(-1f, -1f),
    RATIO_1_1(1f, 1f),
    RATIO_4_5(4f, 5f),
    INS_STORY(9f, 16f),
    RATIO_5_4(5f, 4f),
    RATIO_3_4(3f, 4f),
    RATIO_4_3(4f, 3f),
    /** A Facebook cover, 820 x 312. */
    FACE_COVER(820f, 312f),
    RATIO_2_3(2f, 3f),
    RATIO_3_2(3f, 2f),
    RATIO_9_16(9f, 16f),
    RATIO_16_9(16f, 9f),
    RATIO_1_2(1f, 2f),
    /** A YouTube channel cover, 2560 x 1440. */
    YTB_COVER(16f, 9f),
    /** A Twitter post image, 1200 x 675. */
    TWI_POST(16f, 9f),
    /** A Twitter header, 1500 x 500. */
    TWI_HEADER(3f, 1f),
    /** ISO A4 paper, 210 x 297 mm. */
    A4(210f, 297f),
    /** ISO A5 paper, 148 x 210 mm. */
    A5(148f, 210f);

    /** True when the frame keeps a fixed shape (every preset but [FREE] and [ORIGINAL]). */
    val isFixed: Boolean
        get() = widthRatio > 0f && heightRatio > 0f

    companion object {
        /** The ratio a crop starts with, and returns to when it is reset. */
        @JvmField val DEFAULT: AspectRatioPreset = FREE

        @JvmField val SQUARE: AspectRatioPreset = RATIO_1_1
        @JvmField val STORY: AspectRatioPreset = INS_STORY
        @JvmField val FACEBOOK_COVER: AspectRatioPreset = FACE_COVER
        @JvmField val YOUTUBE_COVER: AspectRatioPreset = YTB_COVER
        @JvmField val TWITTER_POST: AspectRatioPreset = TWI_POST
        @JvmField val TWITTER_HEADER: AspectRatioPreset = TWI_HEADER

        // The portrait and landscape forms of one shape; turning the picture by 90 degrees swaps
        // a pair's two ratios.
        @JvmField val FIRST_PAIR: AspectRatioPreset = RATIO_3_4
        @JvmField val FIRST_PAIR_SWAPPED: AspectRatioPreset = RATIO_4_3
        @JvmField val SECOND_PAIR: AspectRatioPreset = RATIO_2_3
        @JvmField val SECOND_PAIR_SWAPPED: AspectRatioPreset = RATIO_3_2
        @JvmField val THIRD_PAIR: AspectRatioPreset = RATIO_9_16
        @JvmField val THIRD_PAIR_SWAPPED: AspectRatioPreset = RATIO_16_9

        // The eight ratios of the older, short ratio list.
        @JvmField val LEGACY_ORIGINAL: AspectRatioPreset = ORIGINAL
        @JvmField val LEGACY_FREE: AspectRatioPreset = FREE
        @JvmField val LEGACY_SQUARE: AspectRatioPreset = RATIO_1_1
        @JvmField val LEGACY_PORTRAIT: AspectRatioPreset = RATIO_3_4
        @JvmField val LEGACY_LANDSCAPE: AspectRatioPreset = RATIO_4_3
        @JvmField val LEGACY_TALL: AspectRatioPreset = RATIO_9_16
        @JvmField val LEGACY_WIDE: AspectRatioPreset = RATIO_16_9
        @JvmField val LEGACY_STORY: AspectRatioPreset = INS_STORY

        // The same eight under the numbers of the older list's source.
        @JvmField val LEGACY_RATIO_1: AspectRatioPreset = LEGACY_PORTRAIT
        @JvmField val LEGACY_RATIO_2: AspectRatioPreset = LEGACY_LANDSCAPE
        @JvmField val LEGACY_RATIO_3: AspectRatioPreset = LEGACY_TALL
        @JvmField val LEGACY_RATIO_4: AspectRatioPreset = LEGACY_WIDE
        @JvmField val LEGACY_RATIO_5: AspectRatioPreset = LEGACY_STORY
        @JvmField val LEGACY_RATIO_6: AspectRatioPreset = LEGACY_SQUARE
        @JvmField val LEGACY_RATIO_7: AspectRatioPreset = LEGACY_FREE
        @JvmField val LEGACY_RATIO_8: AspectRatioPreset = LEGACY_ORIGINAL
    }
}
