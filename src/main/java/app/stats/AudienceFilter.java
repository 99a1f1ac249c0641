/*
 * Evaluates audience filter definitions against string and numeric values and returns a
 * three-state Boolean, where null means the filter cannot be applied. That covers a missing or
 * unknown match type, an unparsable number or an invalid regular expression. evaluateLong feeds
 * longs into the numeric path with zero tolerance, and negate flips a result while keeping null.
 * Subclasses supply the type and the negation and numeric flags, and instances carry nullable
 * match results and timestamps.
 */
package app.stats;

import com.google.android.gms.internal.measurement.zzff;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class AudienceFilter {
    public Boolean matched;
    public Boolean sequenceMatched;
    public Long matchTimestamp;
    public Long sequenceTimestamp;

    /**
     * A null value gives null. Otherwise the match type must be present and known: IN_LIST also
     * needs a non-zero zza(), and every other type needs zzi() to be true. Example: BEGINS_WITH,
     * case-insensitive, expected "abc" and value "AbCd" become "ABC" and "ABCD", which returns
     * true.
     */
    public static Boolean evaluateString(String value, zzff.zzf filter, TextStickerView logger) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(filter);
        Boolean result = null;
        if (value == null) {
            return null;
        }
        if (filter.zzj() && filter.zzb() != zzff.zzf.zza.UNKNOWN_MATCH_TYPE) {
            zzff.zzf.zza matchType = filter.zzb();
            zzff.zzf.zza inList = zzff.zzf.zza.IN_LIST;
            if (matchType == inList) {
                if (filter.zza() == 0) {
                    return null;
                }
            } else if (!filter.zzi()) {
                return null;
            }
            zzff.zzf.zza type = filter.zzb();
            boolean caseSensitive = filter.zzg();
            String expected;
            // Only plain string comparisons uppercase the expected text here. REGEXP keeps it raw
            // and relies on compile flags, and IN_LIST uppercases its own items below.
            if (!caseSensitive && type != zzff.zzf.zza.REGEXP && type != inList) {
                expected = filter.zze().toUpperCase(Locale.ENGLISH);
            } else {
                expected = filter.zze();
            }
            List<String> list;
            // zza() serves as the list size: zero leaves the list null, and IN_LIST then skips
            // evaluation.
            if (filter.zza() == 0) {
                list = null;
            } else {
                list = filter.zzf();
                // Items are uppercased into a fresh unmodifiable copy, so case-insensitive ["a",
                // "B"] becomes ["A", "B"] and value "b" (uppercased to "B") is found.
                if (!caseSensitive) {
                    ArrayList<String> upperCased = new ArrayList<>(list.size());
                    for (String item : list) {
                        upperCased.add(item.toUpperCase(Locale.ENGLISH));
                    }
                    list = Collections.unmodifiableList(upperCased);
                }
            }
            zzff.zzf.zza regexp = zzff.zzf.zza.REGEXP;
            String regex;
            if (type == regexp) {
                regex = expected;
            } else {
                regex = null;
            }
            // IN_LIST needs a non-empty list and other types need a non-null expected string; if
            // this fails, result stays null.
            if (type == zzff.zzf.zza.IN_LIST ? list != null && !list.isEmpty() : expected != null) {
                // The value is uppercased for every case-insensitive type except REGEXP, so it
                // matches the uppercased expected text or list items.
                if (!caseSensitive && type != regexp) {
                    value = value.toUpperCase(Locale.ENGLISH);
                }
                switch (type) {
                    case REGEXP: {
                        if (regex == null) {
                            break;
                        }
                        // 66 = CASE_INSENSITIVE | UNICODE_CASE
                        int flags = caseSensitive ? 0 : 66;
                        // The pattern is compiled on each call; a syntax error is logged as a
                        // warning and leaves result null rather than false.
                        try {
                            // matches() requires the whole value to match, so "ab" against pattern
                            // "a" is false.
                            result = Pattern.compile(regex, flags).matcher(value).matches();
                            break;
                        } catch (PatternSyntaxException e) {
                            logger.warn.log("Invalid regular expression in REGEXP audience filter. expression", regex);
                            break;
                        }
                    }
                    case BEGINS_WITH:
                        result = value.startsWith(expected);
                        break;
                    case ENDS_WITH:
                        result = value.endsWith(expected);
                        break;
                    case PARTIAL:
                        result = value.contains(expected);
                        break;
                    case EXACT:
                        result = value.equals(expected);
                        break;
                    case IN_LIST:
                        if (list == null) {
                            break;
                        }
                        result = list.contains(value);
                        break;
                    default:
                        break;
                }
            }
        }
        return result;
    }

    /**
     * Returns null unless the comparison type is present and known. BETWEEN needs zzl() and zzk()
     * true, and both bound strings accepted by i_2.W and parsable. Other types need zzi() true and
     * a parsable zzd(). Only EQUAL uses the tolerance d.
     */
    public static Boolean evaluateNumeric(BigDecimal bigDecimal, zzff.zzd filter, double d) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(filter);
        if (filter.zzh() && filter.zza() != zzff.zzd.zza.UNKNOWN_COMPARISON_TYPE) {
            zzff.zzd.zza comparison = filter.zza();
            zzff.zzd.zza between = zzff.zzd.zza.BETWEEN;
            if (comparison == between) {
                if (!filter.zzl() || !filter.zzk()) {
                    return null;
                }
            } else if (!filter.zzi()) {
                return null;
            }
            zzff.zzd.zza type = filter.zza();
            BigDecimal upperBound;
            BigDecimal lowerBound;
            BigDecimal operand;
            if (filter.zza() == between) {
                if (!com.google.android.gms.measurement.internal.i_2.W(filter.zzf())
                        || !com.google.android.gms.measurement.internal.i_2.W(filter.zze())) {
                    return null;
                }
                try {
                    lowerBound = new BigDecimal(filter.zzf());
                    upperBound = new BigDecimal(filter.zze());
                    operand = null;
                } catch (NumberFormatException e) {
                    return null;
                }
            } else {
                if (!com.google.android.gms.measurement.internal.i_2.W(filter.zzd())) {
                    return null;
                }
                try {
                    operand = new BigDecimal(filter.zzd());
                    lowerBound = null;
                    upperBound = null;
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            if (type == between) {
                if (lowerBound == null) {
                    return null;
                }
            } else if (operand == null) {
                return null;
            }
            switch (type) {
                case LESS_THAN:
                    if (operand != null) {
                        return bigDecimal.compareTo(operand) < 0;
                    }
                    break;
                case GREATER_THAN:
                    if (operand != null) {
                        return bigDecimal.compareTo(operand) > 0;
                    }
                    break;
                case EQUAL:
                    if (operand != null) {
                        // A non-zero d makes EQUAL an open range of width four times d around the
                        // operand. Operand 10 with d 0.5 gives (9, 11), so 10.9 matches and 11
                        // does not. A negative d makes the range empty.
                        if (d != 0.0d) {
                            // Match within twice the given tolerance on either side
                            return bigDecimal.compareTo(operand.subtract(new BigDecimal(d).multiply(new BigDecimal(2)))) > 0
                                    && bigDecimal.compareTo(operand.add(new BigDecimal(d).multiply(new BigDecimal(2)))) < 0;
                        }
                        // compareTo ignores scale, so 10.0 equals 10.
                        return bigDecimal.compareTo(operand) == 0;
                    }
                    break;
                case BETWEEN:
                    if (lowerBound == null) {
                        return null;
                    }
                    // Both bounds are inclusive, so lower 1 and upper 5 accept both 1 and 5.
                    return bigDecimal.compareTo(lowerBound) >= 0 && bigDecimal.compareTo(upperBound) <= 0;
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * A long converts exactly to BigDecimal and is compared with zero tolerance, so EQUAL is
     * exact.
     */
    public static Boolean evaluateLong(long j, zzff.zzd filter) {
        try {
            return evaluateNumeric(new BigDecimal(j), filter, 0.0d);
        } catch (NumberFormatException unused) {
            return null;
        }
    }

    /**
     * XOR with z: a true z flips the result, a false z keeps it, and null stays null, so an
     * unevaluable filter never becomes a match.
     */
    public static Boolean negate(Boolean bool, boolean z) {
        if (bool == null) {
            return null;
        }
        return Boolean.valueOf(bool.booleanValue() ^ z);
    }

    public abstract int getType();

    public abstract boolean isNegated();

    public abstract boolean isNumeric();
}
