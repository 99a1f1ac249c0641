/*
 * Shows local photo paths in a RecyclerView, plus an optional add-button cell placed first or last
 * depending on config.addButtonFirst. onBindViewHolder maps each adapter position to the add cell
 * or to a photo index. Photo cells wait until the view is about to draw, then submit an
 * IndexedRunnable to a shared three-thread pool, passing the path, the image view and the
 * container. Each delete icon gets a PhotoDeleteListener that stores the photo index and edits the
 * FeedbackView's photo list. decodeScaledBitmap decodes a file at reduced size and centre-crops it
 * to a target aspect ratio.
 */
package app.feedback.photo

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
import androidx.media3.exoplayer.IndexedRunnable
import androidx.recyclerview.widget.RecyclerView
import app.actions.ClickHandler
import app.email2.ExecutorSingleton
import reason.ReasonConfig
import androidx.core.content.ContextCompat
import np.NPFog
import java.util.concurrent.Executors

class PhotoAdapter(
    val photos: ArrayList<String>,
    val config: ReasonConfig,
    val feedbackView: FeedbackView,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Whether the add button item is shown besides the photos.
    var showAddItem = true
    val handler = Handler(Looper.getMainLooper())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(NPFog.d(2124732702), parent, false)
        val vh = PhotoViewHolder(v)
        vh.photoView = v.findViewById(NPFog.d(2124668127))
        vh.deleteView = v.findViewById(NPFog.d(2124668094))
        vh.container = v.findViewById(NPFog.d(2124667727))

        vh.deleteView.setImageResource(config.deleteIcon)
        return vh
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PhotoViewHolder

        // With three photos and showAddItem true, itemCount is 4. If the add button comes first,
        // position 0 is the add cell and positions 1 to 3 map to photos 0 to 2. Otherwise position
        // 3 is the add cell. When showAddItem is false, each position is the photo index.
        if (config.addButtonFirst) {
            if (position == 0 && showAddItem) {
                bindAddButton(holder)
            } else if (showAddItem) {
                bindPhotoItem(holder, position - 1)
            } else {
                bindPhotoItem(holder, position)
            }
        } else {
            if (position == itemCount - 1 && showAddItem) {
                bindAddButton(holder)
            } else {
                bindPhotoItem(holder, position)
            }
        }
    }

    fun bindPhotoItem(holder: PhotoViewHolder, position: Int) {
        // Clears the old image and click handler so a recycled cell does not show the previous
        // photo while the new one loads.
        holder.photoView.setImageDrawable(null)
        holder.photoView.setOnClickListener(null)
        val config = config
        val padding = config.padding
        holder.container.setPadding(padding, padding, padding, padding)
        // Only padded cells get the shared rounded background; cells without padding lose any
        // background left over from an earlier bind.
        if (config.padding > 0) {
            val context = holder.container.context
            val gradientDrawable = createRoundBackground(context)
            if (gradientDrawable != null)
                holder.container.background = gradientDrawable
        } else {
            holder.container.background = null
        }
        // 必须保证 View 已经完成布局之后，才能进行图片的加载显示布局。
        holder.photoView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Checks the index again because photos may have shrunk between the bind and the
                // draw.
                if (photos.size > position) {
                    val imageView: ImageView = holder.photoView
                    val url: String = photos[position]
                    ExecutorSingleton.getInstance()
                    // The pool is created lazily. onPreDraw runs on the main thread, so the check
                    // and the assignment happen on one thread.
                    if (ExecutorSingleton.executorService == null) {
                        ExecutorSingleton.executorService = Executors.newFixedThreadPool(3)
                    }
                    ExecutorSingleton.executorService!!.execute(
                        IndexedRunnable(
                            this@PhotoAdapter, url,
                            imageView, holder.container, 7
                        )
                    )
                }
                // The listener removes itself, so one task is submitted per bind and not on every
                // frame.
                holder.photoView.viewTreeObserver.removeOnPreDrawListener(this)
                //如果设置为true，则当前动作会继续执行-即图片会继续绘制。false，则图片将不会执行绘制动作
                return true
            }
        })
        holder.deleteView.visibility = View.VISIBLE
        // Stores the photo index, not the adapter position, because the listener indexes the photo
        // list directly.
        holder.deleteView.setOnClickListener(PhotoDeleteListener(this, position))
    }

    /**
     * This single drawable is shared by all padded cells. It is built once, so later changes to
     * fillColor, baseRadius or padding are not applied.
     */
    var roundBackground: GradientDrawable? = null
    fun createRoundBackground(context: Context): GradientDrawable? {
        val config = config
        val fillColor = ContextCompat.getColor(context, config.fillColor )

        if (roundBackground == null) {
            roundBackground = GradientDrawable()
            roundBackground?.setColor(fillColor)
            // Integer division: baseRadius 8 with padding 5 gives a radius of 8 + 2 = 10.
            roundBackground?.setCornerRadius((config.baseRadius + config.padding / 2).toFloat())
        }
        return roundBackground
    }

    fun bindAddButton(holder: PhotoViewHolder) {
        // Resets the padding and the background because this holder may have shown a photo before.
        holder.container.setPadding(0, 0, 0, 0)
        holder.container.setBackgroundColor(
            ContextCompat.getColor(
                holder.container.context,
                android.R.color.transparent
            )
        )
        if (photos.isEmpty()) {
            holder.photoView.setImageResource(config.emptyIcon)
        } else {
            holder.photoView.setImageResource(config.addIcon)
        }
        holder.deleteView.visibility = View.GONE
        // The add cell has no delete icon and uses its own click handler.
        holder.photoView.setOnClickListener(ClickHandler(this, 19))
    }

    /**
     * Adds one slot for the add cell when it is shown, so three photos give 4 items.
     */
    override fun getItemCount(): Int {
        return if (showAddItem) {
            photos.size + 1
        } else {
            photos.size
        }
    }

    companion object {
        fun decodeScaledBitmap(ivW: Int, ivH: Int, localPath: String): Bitmap? {
            // width, height 均为期望的宽或高。
            // 1. 限制图片过大自动裁剪为 期望的 宽或高。

            // 1、第一次解析将inJustDecodeBounds设置为true，来获取图片大小
            return if (ivW <= 0 || ivH <= 0) {
                // A missing or non-positive target size falls back to a full-size decode.
                BitmapFactory.decodeFile(localPath)
            } else {
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(localPath, options)

                // 2、获取原始图片的宽高
                val rawWidth = options.outWidth
                val rawHeight = options.outHeight

                // 3、设置InSampleSize
                var inSampleSize = 1
                if (ivW < rawWidth || ivH < rawHeight) {
                    // For a 4000x3000 file and a 500x500 target, the ratios are 8 and 6. The
                    // larger one, 8, is halved to 4, giving 1000x750. Halving keeps the decoded
                    // image at least as large as the target.
                    inSampleSize = (1.0 * rawWidth / ivW).coerceAtLeast(1.0 * rawHeight / ivH).toInt()
                    if (inSampleSize >= 2)
                        inSampleSize /= 2
                }
                // 4、设置InJustDecodeBounds为false
                options.inJustDecodeBounds = false
                options.inSampleSize = inSampleSize

                // Returns null if the file cannot be decoded.
                val bitmap = BitmapFactory.decodeFile(localPath, options) ?: return null
                var realW = bitmap.width
                var realH = bitmap.height
                val ratio = realW / realH.toFloat()
                val scaleIv = ivW / ivH.toFloat()

                // 矫正显示比例
                var offsetX = 0
                var offsetY = 0
                // Crops the centre to the target ratio. For 1000x750 into 500x500, ratio 1.33 is
                // greater than 1, so the width becomes 750, offsetX is 125, and a 750x750 bitmap
                // is returned.
                if (!(ratio == scaleIv)) {
                    if (ratio > scaleIv) {
                        realW = (realH * scaleIv).toInt()
                        offsetX = (bitmap.getWidth() - realW) / 2
                    } else {
                        realH = (realW / scaleIv).toInt()
                        offsetY = (bitmap.getHeight() - realH) / 2
                    }
                    return Bitmap.createBitmap(bitmap, offsetX, offsetY, realW, realH)
                }
                // When the ratios already match, the decoded bitmap is returned uncropped.
                return bitmap
            }
        }
    }

    class PhotoViewHolder : RecyclerView.ViewHolder {
        lateinit var photoView: ImageView
        lateinit var deleteView: ImageView
        lateinit var container: FrameLayout
        constructor(itemView: View) : super(itemView)

    }
}
