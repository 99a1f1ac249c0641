/*
 * Holds light and dark theme color strings as static constants, each decoded once at class load
 * from a single 112-entry table through decodeSlice helpers on several classes. Each constant
 * takes a 7-entry slice at its own offset with its own key; the sixteen offsets run 0, 7, 14 up to
 * 105, so the slices cover the table end to end without overlap. getEncodedColorTable returns null
 * when GuardState.getStaticGuard() is non-negative, so every decoder then receives null instead of
 * the table.
 */
package app.promo;

/**
 * Theme color values, decoded from an encoded table.
 */
final class ThemeColors {

    private ThemeColors() {
        // Private constructor to prevent instantiation
    }

    public static short[] getEncodedColorTable() {
        if (GuardState.getStaticGuard() >= 0) return null;
        return encodedColorTable;
    }

    /**
     * Declared before the constants that read it: static fields initialize in text order, so
     * moving this below them would hand null to every decodeSlice call.
     */
    private static final short[] encodedColorTable = {
            744,653,653,653,653,653,653,1408,1425,1510,1430,1505,1509,1509,1955,1970,1969,1977,1974,1990,
            1971,1012,913,913,913,913,913,913,544,561,562,561,562,561,562,2289,2196,2196,2196,2196,2196,
            2196,1614,1631,1628,1620,1627,1579,1630,2640,2613,2613,2613,2613,2613,2613,1231,1193,1193,1193,
            1193,1193,1193,2313,2412,2412,2412,2412,2412,2412,1499,1470,1470,1470,1470,1470,1470,2577,2676,
            2676,2676,2676,2676,2676,3000,3037,3037,3037,3037,3037,3037,655,746,746,746,746,746,746,785,884,
            884,884,884,884,884,1849,1884,1884,1884,1884,1884,1884
    };

    // Default palette
    static final String COLOR_BACKGROUND = UiHelper.decodeSlice(getEncodedColorTable(), 0, 7, 715);
    /**
     * Slices are located only by offset and length, so declaration order need not follow table
     * order; changing a length or offset here shifts which entries a constant decodes.
     */
    static final String COLOR_TITLE_TEXT = ViewCalls.decodeSlice(getEncodedColorTable(), 98, 7, 818);
    static final String COLOR_SUBTITLE_TEXT = ViewCalls.decodeSlice(getEncodedColorTable(), 91, 7, 684);
    static final String COLOR_CONTENT_TEXT = UiHelper.decodeSlice(getEncodedColorTable(), 21, 7, 983);
    static final String COLOR_UPDATE_TEXT = ViewWrapper.decodeSlice(getEncodedColorTable(), 105, 7, 1818);

    // Dark Theme Palette
    static final String COLOR_DARK_BACKGROUND = ViewWrapper.decodeSlice(getEncodedColorTable(), 28, 7, 515);
    static final String COLOR_DARK_CONTENT_TEXT = UiHelper.decodeSlice(getEncodedColorTable(), 49, 7, 2675);
    static final String COLOR_DARK_TITLE_TEXT = ViewCalls.decodeSlice(getEncodedColorTable(), 70, 7, 1528);
    static final String COLOR_DARK_SUBTITLE_TEXT = DialogHelper.decodeSlice(getEncodedColorTable(), 63, 7, 2346);
    static final String COLOR_DARK_UPDATE_TEXT = ViewWrapper.decodeSlice(getEncodedColorTable(), 77, 7, 2610);
    static final String COLOR_DARK_BUTTON_UPDATE = ViewCalls.decodeSlice(getEncodedColorTable(), 42, 7, 1645);
    static final String COLOR_DARK_BUTTON_EXIT = ViewWrapper.decodeSlice(getEncodedColorTable(), 35, 7, 2258);
    static final String COLOR_DARK_EXIT_TEXT = ViewCalls.decodeSlice(getEncodedColorTable(), 56, 7, 1260);

    // Button Colors
    static final String COLOR_BUTTON_UPDATE = UiHelper.decodeSlice(getEncodedColorTable(), 14, 7, 1920);
    static final String COLOR_BUTTON_EXIT = DialogHelper.decodeSlice(getEncodedColorTable(), 7, 7, 1443);

    static final String COLOR_EXIT_TEXT = DialogHelper.decodeSlice(getEncodedColorTable(), 84, 7, 2971);
}
