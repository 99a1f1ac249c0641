/*
 * CardView whose content is clipped to a rounded rectangle with a separate radius for each corner.
 * The constructor sets the built-in card radius and elevation to 0 and replaces the background
 * with a ColorDrawable, so only the clip shapes the view. Each onDraw rebuilds the shared path
 * from the current drawing rect and the four radii, then clips before the card draws.
 */
package com.bramerel.edit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import gallery.hidepictures.photovault.lockgallery.ThemeAttributes;

public class RadiusCardView extends CardView {

    public final Path clipPath;
    /**
     * These 1.0 start values are replaced in the constructor, by 0 where an attribute is absent.
     */
    public float topLeftRadius = 1.0f, topRightRadius = 1.0f, bottomRightRadius = 1.0f, bottomLeftRadius = 1.0f;

    public RadiusCardView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        clipPath = new Path();

        setRadius(0);
        setElevation(0);

        // Attribute indexes are 0 bottom-left, 1 bottom-right, 2 top-left and 3 top-right.
        TypedArray a = getContext().obtainStyledAttributes(attrs, ThemeAttributes.themeAttributeIds);
        topLeftRadius = a.getDimension(2, 0);
        topRightRadius = a.getDimension(3, 0);
        bottomRightRadius = a.getDimension(1, 0);
        bottomLeftRadius = a.getDimension(0, 0);
        a.recycle();
        setBackground(new ColorDrawable());
    }

    private RectF getRectF() {
        Rect rect = new Rect();
        getDrawingRect(rect);
        return new RectF(rect);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Path path = clipPath;
        path.reset();
        RectF rectF = getRectF();
        // addRoundRect takes an x,y radius pair for each corner, clockwise from the top-left, and
        // giving both the same value makes each corner a circular arc.
        float radii[] = {topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius,
        };

        path.addRoundRect(rectF, radii, Path.Direction.CW);
        canvas.clipPath(path, Region.Op.INTERSECT);
        super.onDraw(canvas);
    }
}
