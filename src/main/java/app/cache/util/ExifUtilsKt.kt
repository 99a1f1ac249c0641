package app.cache.util

import android.os.Build
import exif.ExifReader
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Copies the listed tags from this reader into dest, converting each value to a format dest's tag
 * table accepts, then commits dest. Tags in skipTags are never touched.
 */
fun ExifReader.copyExifAttributes(dest: ExifReader, skipTags: Set<String>) {
    val tagsToMigrate = arrayListOf(
        "DateTimeDigitized",
        "ExposureTime",
        "Flash",
        "FocalLength",
        "GPSAltitude",
        "GPSAltitudeRef",
        "GPSDateStamp",
        "GPSLatitude",
        "GPSLatitudeRef",
        "GPSLongitude",
        "GPSLongitudeRef",
        "GPSProcessingMethod",
        "GPSTimeStamp",
        "ImageLength",
        "ImageWidth",
        "Make",
        "Model",
        "WhiteBalance",
        "Orientation",
        "DateTime"
    )
    if (Build.VERSION.SDK_INT >= 24) {
        tagsToMigrate.add("DateTimeOriginal")
        tagsToMigrate.add("PhotographicSensitivity")
    }
    tagsToMigrate.removeAll(skipTags)
    val colonDatePattern = ExifReader.DATE_TIME_COLON_PATTERN
    val dashDatePattern = ExifReader.DATE_TIME_DASH_PATTERN
    for (listedTag in tagsToMigrate) {
        var tag = listedTag
        var value = getAttribute(tag) ?: continue
        if (
            "DateTime" == tag || "DateTimeOriginal" == tag
            || "DateTimeDigitized" == tag
        ) {
            val colonFormatted = colonDatePattern.matcher(value).find()
            val dashFormatted = dashDatePattern.matcher(value).find()
            // A usable date is exactly 19 characters in colon or dash layout. Anything else is
            // skipped, not copied.
            if (value.length != 19 || (!colonFormatted && !dashFormatted)) {
                continue
            }
            if (dashFormatted) {
                // This replaces every dash, so only the colon layout reaches dest.
                value = value.replace("-", ":")
            }
        }
        if ("ISOSpeedRatings" == tag) {
            tag = "PhotographicSensitivity"
        }
        if (ExifReader.RATIONAL_TAGS.contains(tag)) {
            if ("GPSTimeStamp" == tag) {
                val m = ExifReader.GPS_TIME_PATTERN.matcher(value)
                if (!m.find()) {
                    continue
                }
                // Each group is parsed to an int, so leading zeros are dropped. For example,
                // groups "12", "05" and "30" become "12/1,5/1,30/1".
                value = m.group(1)!!.toInt().toString() + "/1," + m.group(2)!!.toInt()
                .toString() + "/1," + m.group(3)!!.toInt().toString() + "/1"
            } else {
                try {
                    // Only a plain decimal string converts, truncated to a fixed denominator:
                    // "4.5" becomes "45000/10000", "0.00001" becomes "0/10000". Any other text,
                    // including an existing "a/b" fraction, skips the tag.
                    value = (value.toDouble() * 10000.0).toLong().toString() + "/10000"
                } catch (e: NumberFormatException) {
                    continue
                }
            }
        }
        for (ifdType in ExifReader.IFD_TYPES.indices) {
            // IFD index 4 is written only when dest already has a thumbnail.
            if (ifdType == 4 && !dest.hasThumbnail) {
                continue
            }
            // The tag is written into every IFD whose table defines it, not just the first one.
            val tagInfo = ExifReader.TAG_INFO_BY_IFD[ifdType][tag] ?: continue
            val destAttributes = dest.attributes

            if (value == null) {
                destAttributes[ifdType].remove(tag)
            } else {
                val valuePair = ExifReader.parseRationalPair(value)
                var format = tagInfo.primaryFormat
                // The primary format is kept if it matches either format guessed from the value.
                // Otherwise the secondary format is used if it matches. Formats 1, 7 and 2 take
                // the text unchanged.
                if (format == valuePair.first || format == valuePair.second) {
                } else {
                    val altFormat = tagInfo.secondaryFormat
                    if (
                        altFormat != -1
                        && (altFormat == valuePair.first || altFormat == valuePair.second)
                    ) {
                        format = altFormat
                    } else if (
                        format == 1
                        || format == 7
                        || format == 2
                    ) {
                        // These formats accept the value as it is
                    } else {
                        if (ExifReader.DEBUG) {
                            val primaryString = ExifReader.FORMAT_NAMES[format]
                            val secondaryString = if (altFormat != -1) ExifReader.FORMAT_NAMES[altFormat] else "N/A"
                            val originalFirstString = ExifReader.FORMAT_NAMES[valuePair.first]
                            val originalSecondString = if (valuePair.second == -1) "N/A" else ExifReader.FORMAT_NAMES[valuePair.second]
                        }
                        // This continue moves to the next IFD, not the next tag, so a format
                        // mismatch in one IFD does not stop the tag being written to another.
                        continue
                    }
                }

                val formatByteSizes = ExifReader.FORMAT_BYTE_SIZES

                when (format) {
                    1 -> {
                        // A single "0" or "1" is stored as the raw byte 0 or 1. Any other text is
                        // stored as its encoded bytes.
                        if (value.length == 1 && value[0] >= '0' && value[0] <= '1') {
                            destAttributes[ifdType].put(
                                tag,
                                ExifReader.ExifValue(
                                    1,
                                    1,
                                    byteArrayOf((value[0] - '0').toByte())
                                )
                            )
                        } else {
                            val buf = value.toByteArray(ExifReader.CHARSET)
                            destAttributes[ifdType].put(
                                tag,
                                ExifReader.ExifValue(
                                    1,
                                    buf.size,
                                    buf
                                )
                            )
                        }
                    }
                    2, 7 -> {
                        destAttributes[ifdType].put(tag, ExifReader.ExifValue.fromString(value))
                    }
                    3 -> {
                        // A non-integer element throws out of the whole function, so the commit
                        // below never runs.
                        val values = value.split(",")
                        val intArray = IntArray(values.size)
                        for (i in values.indices) {
                            intArray[i] = values[i].toInt()
                        }
                        destAttributes[ifdType].put(
                            tag,
                            ExifReader.ExifValue.fromInts(intArray, dest.byteOrder)
                        )
                    }
                    4 -> {
                        val values = value.split(",")
                        val longArray = LongArray(values.size)
                        for (i in values.indices) {
                            longArray[i] = values[i].toLong()
                        }
                        destAttributes[ifdType].put(
                            tag,
                            ExifReader.ExifValue.fromLongs(longArray, dest.byteOrder)
                        )
                    }
                    5 -> {
                        val values = value.split(",")
                        // Each element must be "num/den". Both parts are truncated to Long, so
                        // "4.5/1" becomes 4/1.
                        val rationals = Array(values.size) {
                            val parts = values[it].split("/")
                            ExifReader.Rational(
                                parts[0].toDouble().toLong(),
                                parts[1].toDouble().toLong()
                            )
                        }
                        destAttributes[ifdType].put(
                            tag,
                            ExifReader.ExifValue.fromRationals(rationals, dest.byteOrder)
                        )
                    }
                    9 -> {
                        val values = value.split(",")
                        val count = values.size
                        val intArray = IntArray(count)
                        for (i in values.indices) {
                            intArray[i] = values[i].toInt()
                        }
                        destAttributes[ifdType].put(
                            tag,
                            ExifReader.ExifValue(
                                9,
                                count,
                                ByteBuffer.allocate(formatByteSizes[9] * count).order(dest.byteOrder)
                                .also { buf ->
                                    for (i in 0..<count) {
                                        buf.putInt(intArray[i])
                                    }
                                }.array()
                            )
                        )
                    }
                    10 -> {
                        val values = value.split(",")
                        val count = values.size
                        val rationals = Array(count) {
                            val parts = values[it].split("/")
                            ExifReader.Rational(
                                parts[0].toDouble().toLong(),
                                parts[1].toDouble().toLong()
                            )
                        }
                        destAttributes[ifdType].put(
                            tag,
                            ExifReader.ExifValue(
                                10,
                                count,
                                ByteBuffer.allocate(formatByteSizes[10] * count).order(dest.byteOrder)
                                .also { buf ->
                                    for (i in 0..<count) {
                                        val r = rationals[i]
                                        // The Long parts are narrowed to Int. Values outside the
                                        // Int range lose their high bits.
                                        buf.putInt(r.numerator.toInt())
                                        buf.putInt(r.denominator.toInt())
                                    }
                                }.array()
                            )
                        )
                    }
                    12 -> {
                        val values = value.split(",")
                        val count = values.size
                        val doubles = DoubleArray(count)
                        for (i in values.indices) {
                            doubles[i] = values[i].toDouble()
                        }
                        destAttributes[ifdType].put(
                            tag,
                            ExifReader.ExifValue(
                                12,
                                count,
                                ByteBuffer.allocate(formatByteSizes[12] * count).order(dest.byteOrder)
                                .also { buf ->
                                    for (i in 0..<count) {
                                        buf.putDouble(doubles[i])
                                    }
                                }.array()
                            )
                        )
                    }
                }
            }
        }
    }
    // Commit failures are swallowed, and dest keeps the modified attributes in memory.
    try {
        dest.commit()
    } catch (ignored: Exception) { }
}

/**
 * Returns epoch milliseconds. Null and unparseable input both give 0.
 */
fun parseTimestamp(timestampStr: String?): Long {
    if (timestampStr == null) return 0

    try {
        // A plain number is returned unchanged, with no unit conversion.
        return timestampStr.toLong()
    } catch (ignored: Exception) { }

    for (pattern in listOf(
        "yyyyMMdd'T'HHmmss.SSS'Z'",
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "yyyy:MM:dd kk:mm:ss"
    )) {
        // The quoted 'Z' is a literal, so these patterns read the time in the device's default
        // zone. DateFormat.parse(String) accepts a matching prefix and ignores trailing text.
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        try {
            val date = format.parse(timestampStr)
            if (date != null) return date.time
        } catch (ignored: Exception) { }
    }

    // java.time is only used on API 26 and later. ZonedDateTime.parse needs an offset or zone in
    // the input. The local-only formatters throw and fall through to the next formatter.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        for (formatter in listOf(
            DateTimeFormatter.ISO_DATE_TIME, DateTimeFormatter.ISO_ZONED_DATE_TIME,
            DateTimeFormatter.ISO_LOCAL_DATE_TIME, DateTimeFormatter.ISO_LOCAL_DATE
        )) {
            try {
                return ZonedDateTime.parse(timestampStr, formatter).toInstant().toEpochMilli()
            } catch (ignored: Exception) {}
        }
    }
    return 0
}
