/*
 * Parses three text encodings of contours into lists of ContourPoint lists, and parses each one
 * only on first access of points, pointsBroken or pointsEdge. All three parsers use the same
 * format: ';' separates contours, '|' separates points, and ',' separates x from y. A point that
 * fails to parse is dropped, while its contour is still kept, possibly empty.
 */
package com.lanbetec.matting

import androidx.annotation.Keep

import android.util.Log

import me.selnotec.imaging.core.ContourPoint

@Keep
class ImageContours(private var contours: String = "",
                    private var contoursBroken: String = "",
                    private var contoursEdge: String = ""
) {
    /**
     * lazy parses once on the first read and then returns the same list; Kotlin's default
     * synchronized lazy keeps that first parse single even across threads.
     */
    val points: List<List<ContourPoint>> by lazy { convertToContourPoints() }
    val pointsBroken: List<List<ContourPoint>> by lazy { convertToContourBrokenPoints() }
    val pointsEdge: List<List<ContourPoint>> by lazy { convertToContourEdgePoints() }

    private fun convertToContourBrokenPoints(): List<List<ContourPoint>> {
        // Splitting "" yields one empty piece, so an empty string gives a list with one empty
        // contour, not an empty list.
        val mainPoints = contoursBroken.split(";")
        val tempList = ArrayList<List<ContourPoint>>()
        Log.e("ImageContours", "contours: ${contoursBroken.length}")
        mainPoints.forEach {
            val contourPoints = ArrayList<ContourPoint>()
            // E.g. "1,2|3,4;5,6" gives [[(1,2),(3,4)],[(5,6)]]; a trailing '|' leaves an empty
            // piece that the isNotEmpty check skips.
            it.split("|").forEach { innerPoint ->
                if (innerPoint.isNotEmpty()) {
                    val point = innerPoint.split(",")
                    try {
                        // A piece with no comma throws on point[1], and a non-integer throws
                        // NumberFormatException; both are caught, so only that point is lost.
                        // Fields after y are ignored.
                        val x = point[0].toInt()
                        val y = point[1].toInt()
                        contourPoints.add(ContourPoint(x, y))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            tempList.add(contourPoints)
        }
        return tempList
    }

    private fun convertToContourEdgePoints(): List<List<ContourPoint>> {
        val mainPoints = contoursEdge.split(";")
        val tempList = ArrayList<List<ContourPoint>>()
        Log.e("ImageContours", "contours: ${contoursEdge.length}")
        mainPoints.forEach {
            val contourPoints = ArrayList<ContourPoint>()
            it.split("|").forEach { innerPoint ->
                if (innerPoint.isNotEmpty()) {
                    val point = innerPoint.split(",")
                    try {
                        val x = point[0].toInt()
                        val y = point[1].toInt()
                        contourPoints.add(ContourPoint(x, y))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            tempList.add(contourPoints)
        }
        return tempList
    }

    private fun convertToContourPoints(): List<List<ContourPoint>> {
        val mainPoints = contours.split(";")
        val tempList = ArrayList<List<ContourPoint>>()
        Log.e("ImageContours", "contours: ${contours.length}")
        mainPoints.forEach {
            val contourPoints = ArrayList<ContourPoint>()
            it.split("|").forEach { innerPoint ->
                if (innerPoint.isNotEmpty()) {
                    val point = innerPoint.split(",")
                    try {
                        val x = point[0].toInt()
                        val y = point[1].toInt()
                        contourPoints.add(ContourPoint(x, y))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            tempList.add(contourPoints)
        }
        return tempList
    }
}
