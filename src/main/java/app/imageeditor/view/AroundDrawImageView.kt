/*
 * An image view whose normal drawing can be switched off. Drawing happens only while the view is
 * visible, the around flag is on and the draw type is 0. Each setter stores its value and calls
 * invalidate, so the next draw pass uses it.
 */
package app.imageeditor.view

import android.content.Context
import android.graphics.Canvas
import androidx.appcompat.widget.AppCompatImageView

class AroundDrawImageView(context: Context):AppCompatImageView(context, null) {
    private var mDrawAround:Boolean = true
    private var mDrawType = 0

    fun getDrawAround():Boolean{
        return mDrawAround
    }

    fun getDrawType():Int{
        return mDrawType
    }

    fun setDrawAround(drawAround:Boolean){
        mDrawAround = drawAround
        invalidate()
    }

    // only draw type 0 keeps the view enabled and drawn
    fun setDrawType(drawType:Int){
        mDrawType = drawType
        isEnabled = mDrawType == 0
        invalidate()
    }

    fun setRealShow(f:Boolean){

    }

    override fun onDraw(canvas: Canvas){
        if(visibility != VISIBLE){
            return
        }

        // With the flag off or any nonzero type, nothing is drawn, not even the base image.
        if(mDrawAround){
            if(mDrawType == 0){
                super.onDraw(canvas)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
