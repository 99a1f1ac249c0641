/*
 * Draws a shine bitmap beside a centred star-sized area, placing its bottom-left corner on the
 * line that rises at 45 degrees up and to the right of the view's centre. Both bitmaps are decoded
 * once in the constructor, and only the shine is drawn.
 */
package com.obrobex.rate.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.rate.res.RateDrawables;

public class StarShiningView extends View {
	
	private Bitmap mStarBitmap;
	private Bitmap mShiningBitmap;
	private Paint bitmapPaint;

	public StarShiningView(Context context, AttributeSet attrs) {
		super(context, attrs);		
		initResources();
	}
	private void initResources(){
		mStarBitmap = BitmapFactory.decodeResource(getContext().getResources(), RateDrawables.star);
		mShiningBitmap = BitmapFactory.decodeResource(getContext().getResources(), RateDrawables.starShine);
		bitmapPaint = new Paint();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(getWidth() <= 0 || getHeight() <= 0){
			return;
		}
		// The starting point is the top-right corner of the star bitmap centred in the view.
		float x = getWidth() / 2f + mStarBitmap.getWidth() / 2f;
		float y = getHeight() / 2f - mStarBitmap.getHeight() / 2f;
		// Both clamps keep the shine inside the view: it may not pass the right edge or the top.
		if (x + mShiningBitmap.getWidth() > getWidth()) {
			x = getWidth() - mShiningBitmap.getWidth();
		}
		if (y - mShiningBitmap.getHeight() < 0) {
			y = mShiningBitmap.getHeight();
		}
		// Whichever offset from the centre is smaller is kept and the other is set equal to it. In
		// a 200x200 view with a 100x60 star, dx = 50 and dy = 30, so x becomes 100 + 30 = 130.
		if (x - getWidth() / 2f > getHeight() / 2f - y) {
			x = getWidth() / 2f + getHeight() / 2f - y;
		} else {
			y = getHeight() / 2f - (x - getWidth() / 2f);
		}
		canvas.drawBitmap(mShiningBitmap, x, y - mShiningBitmap.getHeight(), bitmapPaint);
	}
	public void setRtl(boolean isRtl) {
	}
}
