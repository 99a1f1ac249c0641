/*
 * Sorts the static CODES table ascending once at class load and keeps an unset cachedMethod slot.
 * The constructor passes 0 to BaseJsonParser.
 */
package app.actions;

import java.lang.reflect.Method;
import java.util.Arrays;

import parser.BaseJsonParser;

public final class SortedCodeTable extends BaseJsonParser {

    public static final int[] CODES = { 260, 272, 268, 276, 516, 520, 532, 528, 524, 512, 264, 256, 280 };

    public Method cachedMethod;

    static {
        Arrays.sort(CODES);
    }

    public SortedCodeTable() {
        super(0);
    }
}
