/*
 * Shows the feedback form's attached photos in a RecyclerView, plus an optional add button that
 * config places first or last. Binding maps adapter positions to indices in photos, styles each
 * cell's border from config, and starts loading the image off the main thread once the view is
 * about to draw. Each delete icon gets an ItemClickListener holding the photo's index.
 * decodeScaledBitmap returns a sampled, center-cropped bitmap for a requested size.
 */
package app.feedback

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.FeedbackView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.ClickHandler
import app.executor.ExecutorHolder
import com.google.android.exoplayer2.O_2
import gallery.hidepictures.photovault.lockgallery.R
import reason.FeedbackConfig

class PhotoAdapter(
    val photos: ArrayList<String>, val config: FeedbackConfig, val feedbackView: FeedbackView
) : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * When true, one extra row holds the add button, so 3 photos give 4 rows.
     */
    var hasAddItem = true

    override fun getItemCount(): Int {
        return if (hasAddItem) photos.size + 1 else photos.size
    }

    companion object {


        /**
         * Decodes only the bounds first, samples the image down toward the requested size, then
         * center-crops it to the requested aspect ratio. Returns null if the sampled decode fails.
         * With a zero or negative size it decodes the whole file unscaled.
         */
        fun decodeScaledBitmap(width: Int, height: Int, subPath: String): Bitmap? {

            val reqWidth = width
            val reqHeight = height

            if (reqWidth > 0 && reqHeight > 0) {

                // First decode with inJustDecodeBounds=true to check dimensions
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(subPath, options)


                var inSampleSize = 1;


                // Calculate inSampleSize
                if (reqWidth < options.outWidth || reqHeight < options.outHeight) {


                    // Calculate ratios of height and width to requested height and width
                    val heightRatio: Double = options.outHeight.toDouble() / reqHeight
                    val widthRatio: Double = options.outWidth.toDouble() / reqWidth


                    // Take the larger ratio, halved once it reaches 2
                    inSampleSize = Math.max(heightRatio, widthRatio).toInt()

                    if( inSampleSize>=2 )
                        inSampleSize/=2


                }
                options.inJustDecodeBounds = false

                options.inSampleSize = inSampleSize

                // Decode bitmap with inSampleSize set
                var bm = BitmapFactory.decodeFile(subPath, options) ?: return null

                val width = bm.width
                val height = bm.height

                // Calculate the aspect ratio of the bitmap
                val aspectRatio = width. toFloat()/ height.toFloat()

                // Calculate the aspect ratio of the desired output
                val outputAspectRatio = reqWidth. toFloat()/reqHeight


                // Crop the bitmap if the output aspect ratio is different from the input aspect ratio
                if (aspectRatio != outputAspectRatio) {
                    var cropWidth = width
                    var cropHeight = height
                    var xOffset = 0
                    var yOffset = 0

                    if (aspectRatio > outputAspectRatio) {
                        cropWidth = (height.toFloat()*outputAspectRatio). toInt()
                        xOffset = (width- cropWidth) /2
                    } else {
                        cropHeight = (width. toFloat()/outputAspectRatio). toInt()
                        yOffset = (height- cropHeight) /2
                    }


                    bm = Bitmap.createBitmap(bm, xOffset, yOffset, cropWidth, cropHeight)



                }

                return bm
            }
            return BitmapFactory.decodeFile(subPath)
        }
    }

    var cachedBackground: GradientDrawable? = null

    /**
     * Builds the rounded border drawable on the first call and returns the same instance
     * afterwards, so every bordered photo cell shares it. The radius adds half the border width:
     * radius 8 with border 4 gives 10.
     */
    fun Context.getCornerBackground(): GradientDrawable? {
        val bgColor = ContextCompat.getColor(this, config.photoBorderColor)
        if (cachedBackground == null) {
            cachedBackground = GradientDrawable().apply { setColor(bgColor) }
            cachedBackground?.cornerRadius = (config.photoCornerRadius + config.photoBorderWidth / 2).toFloat()

        }
        return cachedBackground
    }

    /**
     * The add cell has no padding or border and uses the empty-state icon while no photo is
     * attached.
     */
    fun bindAddButton(h: PhotoViewHolder) {
        h.containerView.setPadding(0, 0, 0, 0)
        h.containerView.setBackgroundColor(ContextCompat.getColor(h.containerView.context, android.R.color.transparent))
        if (photos.isEmpty()) {
            h.photoView.setImageResource(config.addIconEmptyRes)
        } else {
            h.photoView.setImageResource(config.addIconRes)
        }
        h.deleteView.visibility = View.GONE
        h.photoView.setOnClickListener(ClickHandler(this, 5))
    }

    /**
     * With addItemFirst, row 0 is the add button and row n shows photo n-1. Otherwise the add
     * button is the last row and rows map straight to photo indices.
     */
    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        if (config.addItemFirst) {
            if (position == 0 && hasAddItem) {
                bindAddButton(holder)
            } else if (hasAddItem) {
                bindPhoto(holder, position - 1)
            } else {
                bindPhoto(holder, position)
            }
        } else {
            if (position == itemCount - 1 && hasAddItem) {
                bindAddButton(holder)
            } else {
                bindPhoto(holder, position)
            }
        }

    }

    fun bindPhoto(h: PhotoViewHolder, index: Int) {
        // Reset what a recycled holder may still show
        h.photoView.setImageDrawable(null)
        h.photoView.setOnClickListener(null)

        val patchVal=config.photoBorderWidth
        h.containerView.setPadding(patchVal, patchVal, patchVal, patchVal)

        if (config.photoBorderWidth > 0) {
            h.containerView.context.getCornerBackground()?.let {
                h.containerView.background = it
            }
        } else {
            h.containerView.background = null
        }


        // The load waits until the view is about to draw, runs once, then removes its own
        // listener.
        h.photoView.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {


                // The index is checked again because photos may have shrunk between binding and
                // drawing.
                if (photos.count() > index) {
                    val baseDirectory = photos[index]
                    ExecutorHolder.getInstance().execute(
                        O_2(this@PhotoAdapter, baseDirectory, h.photoView, h.containerView, 1)
                    )

                }

                h.photoView.viewTreeObserver.removeOnPreDrawListener(this)
                return true


            }
        })


        h.deleteView.visibility = View.VISIBLE


        // The listener keeps this index, and ItemClickListener's range refresh rebinds the later
        // rows so their indices stay current.
        h.deleteView.setOnClickListener(ItemClickListener(this,index,0))

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val root = inflater.inflate(2131558846, parent, false)
        return PhotoViewHolder(root).apply {
            // The layout must contain these three ids, and a missing one throws at creation.
            photoView = root.findViewById<ImageView>(R.id.iv_photo)!!
            deleteView = root.findViewById<ImageView>(R.id.iv_delete)!!
            containerView = root.findViewById<FrameLayout>(R.id.fl_container)!!
            deleteView.setImageResource(config.deleteIconRes)
        }
    }

    /**
     * A view must be given, because the default null fails the non-null assertion.
     */
    class PhotoViewHolder(itemView: View? = null) : RecyclerView.ViewHolder(itemView!!) {
        lateinit var photoView: ImageView
        lateinit var deleteView: ImageView
        lateinit var containerView: FrameLayout
    }

}
