/*
 * Numeric helpers over MediaFile and Resource values, plus two shared static instances,
 * multiTypeComparator and selector. computeDeviation, determinant and quotientDifference each
 * return a signed double difference, or null instead of failing when an input is missing or zero.
 * signDiff turns two such nullable differences into a pair of flags, and resourcePriority maps
 * each Resource kind to a fixed rank from 1 to 4.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.CreativeType;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.MediaFile;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.Resource;

import app.dispatch6.MultiTypeComparator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class VastMath {
    @NotNull
    public static final MultiTypeComparator multiTypeComparator = new MultiTypeComparator(1);
    @NotNull
    public static final VastSelector selector = new VastSelector(0);

    // Estimates a value from the bitrate and the duration in seconds and returns its distance to target;
    // null when the duration or the bitrate is missing.
    public static final Double computeDeviation(MediaFile mediaFile, double target, Long durationMillis) {
        Double estimate;
        if (durationMillis != null) {
            Integer bitrate = mediaFile.bitrate;
            Double rate;
            // A present bitrate wins over the max/min pair. If only one of maxBitrate or
            // minBitrate is present, rate stays null.
            if (bitrate != null) {
                rate = (double) bitrate.intValue();
            } else {
                Integer maxBitrate = mediaFile.maxBitrate;
                if (maxBitrate != null) {
                    Integer minBitrate = mediaFile.minBitrate;
                    if (minBitrate != null) {
                        // The midpoint is computed in double, so for example max 3000 and min 1000
                        // give 2000.0 without int overflow.
                        rate = ((double) maxBitrate.intValue() + minBitrate.intValue()) / 2.0;
                    } else {
                        rate = null;
                    }
                } else {
                    rate = null;
                }
            }
            if (rate != null) {
                // Worked example: bitrate 2048 and durationMillis 30000 give 2048 / 8192 = 0.25,
                // times 30.0 = 7.5; with target 5 the result is 2.5.
                estimate = rate / 8192 * (durationMillis.longValue() / 1000.0);
            } else {
                estimate = null;
            }
        } else {
            estimate = null;
        }
        if (estimate != null) {
            return estimate - target;
        }
        return null;
    }

    // width * height - otherWidth * otherHeight, or null when any value is missing or zero
    public static final Double determinant(Integer width, Integer height, Integer otherWidth, Integer otherHeight) {
        // Worked example: 1920x1080 against 1280x720 gives 2073600 − 921600 = 1152000.0. The
        // products are taken in double, so large sides do not overflow int.
        if (width != null && width.intValue() != 0 && height != null && height.intValue() != 0
                && otherWidth != null && otherWidth.intValue() != 0 && otherHeight != null && otherHeight.intValue() != 0) {
            return (double) width.intValue() * height.intValue()
                    - (double) otherWidth.intValue() * otherHeight.intValue();
        }
        return null;
    }

    // Flags the value with the smaller magnitude; on equal magnitudes the negative one, on equal values both.
    // When a value is missing, only the present one is flagged.
    public static final Pair<Boolean, Boolean> signDiff(Double first, Double second) {
        if (first != null && second != null) {
            if (first.doubleValue() == second.doubleValue()) {
                Boolean both = Boolean.TRUE;
                return new Pair<>(both, both);
            }
            // Worked example: (3.0, −3.0) have equal magnitude and unequal values, so the result
            // is (false, true); (−2.0, 5.0) skips this check and gives (true, false).
            if (Math.abs(first.doubleValue()) == Math.abs(second.doubleValue())) {
                Boolean firstNegative = first < 0.0;
                Boolean secondNegative = second.doubleValue() < 0.0;
                return new Pair<>(firstNegative, secondNegative);
            }
            Pair<Boolean, Boolean> pair;
            if (Double.compare(Math.abs(first.doubleValue()), Math.abs(second.doubleValue())) < 0) {
                pair = new Pair<>(Boolean.TRUE, Boolean.FALSE);
            } else {
                pair = new Pair<>(Boolean.FALSE, Boolean.TRUE);
            }
            return pair;
        }
        // Worked example: (null, 4.0) gives (false, true), and both null gives (false, false).
        Boolean firstPresent = first != null;
        Boolean secondPresent = second != null;
        return new Pair<>(firstPresent, secondPresent);
    }

    public static final int resourcePriority(Resource resource) {
        int priority;
        if (resource instanceof Resource.IFrame) {
            priority = 4;
        } else if (resource instanceof Resource.Static) {
            priority = ((Resource.Static) resource).content.creativeType == CreativeType.JS ? 3 : 2;
        } else {
            // A null resource fails every instanceof test and also ends in
            // NoWhenBranchMatchedException, as does any Resource subtype not listed here.
            if (!(resource instanceof Resource.Html)) {
                throw new NoWhenBranchMatchedException();
            }
            priority = 1;
        }
        return priority;
    }

    // width / height - otherWidth / otherHeight, or null when any value is missing or zero
    public static final Double quotientDifference(Integer width, Integer height, Integer otherWidth, Integer otherHeight) {
        if (width != null && width.intValue() != 0 && height != null && height.intValue() != 0
                && otherWidth != null && otherWidth.intValue() != 0 && otherHeight != null && otherHeight.intValue() != 0) {
            // Division is done in double, so 3/2 gives 1.5 and is not truncated. For example, 16/9
            // − 4/3 ≈ 0.444.
            return (double) width.intValue() / height.intValue()
                    - (double) otherWidth.intValue() / otherHeight.intValue();
        }
        return null;
    }
}
