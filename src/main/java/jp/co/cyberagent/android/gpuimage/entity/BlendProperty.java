/*
 * Holds the editing state for layering a main image with a blend bitmap, two sticker bitmaps and
 * an eraser bitmap. That state covers the blend mode, two alpha levels, scales, rotation,
 * per-layer offsets and one 16-float matrix per layer. createBlendMatrix builds the blend matrix
 * from the aspect ratios of the blend image and the main image, reading the blend image's size
 * from its bitmap, or from its Uri plus a stored orientation. The constructor and setUri both run
 * resetBlendMatrix, which sets the blend and sticker matrices to null and zeroes their offsets. A
 * fresh or re-pointed object therefore needs a create call before those matrices can be read.
 * clone copies the matrices but shares the transient bitmaps, Uri and viewport.
 */
package jp.co.cyberagent.android.gpuimage.entity;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.opengl.Matrix;
import android.provider.MediaStore;

import java.io.Serializable;
import java.util.Arrays;

import utils.ImageUtils;
import transform.MatrixUtils;

/**
 * Serializable writes every non-transient field, so a deserialized copy keeps the numbers and
 * matrices but has null bitmaps, Uri and viewport.
 */
public class BlendProperty implements Cloneable, Serializable {
    /**
     * Stays -1 until setBlendMode is called; in this class the mode is only stored, compared and
     * hashed.
     */
    private int mBlendMode = -1; // 人物和背景图片之间的融合模式
    /**
     * 0 means unknown. createBlendMatrix measures the image only while this is 0 and otherwise
     * reuses the stored value, even after a new bitmap or Uri has been set.
     */
    private float mBlendRatio; // 融合的背景图片的宽高比

    private float mImageRatio; // 图片的宽高比
    private float mCurrentScale = 1.0f; // 融合的背景图片的当前Scale值，默认为1.0

    private float mImageCurrentScale = 1.0f; // 人物图片的当前Scale值，默认为1.0
    private float mImageTranslateX; // 人物图片的X轴平移量
    private float mImageTranslateY; // 人物图片的Y轴平移量
    /**
     * createBlendMatrix only tests whether this equals 0, so every other value takes the same path
     * as 1.
     */
    private int mPositionMode =1; // 贴纸的显示规则，0：全屏显示，1：全屏填充显示,默认为全屏填充显示
    private float mRotate; // 旋转的角度

    /**
     * Transient fields like this one are skipped by serialization and shared by reference in
     * clone.
     */
    public transient Bitmap blendBitmap; // 背景图片
    public transient Bitmap sticker1Bitmap; // 贴纸1
    public transient Bitmap sticker2Bitmap; // 贴纸2
    public transient Bitmap eraserBitmap; // 橡皮擦的图片
    public transient Rect viewPort; // 视口区域

    public transient Uri uri; // 图片的路径

    private float mTotalAlpha = 1; // 覆盖层的总透明度
    private float mBlendAlpha = 1.0f; // 融合的背景图片的透明度

    private float mBlendTranslateX; // 融合的背景图片的X轴平移量
    private float mSticker1TranslateX; // 贴纸1的X轴平移量
    private float mSticker2TranslateX; // 贴纸2的X轴平移量
    private float mBlendTranslateY; // 融合的背景图片的Y轴平移量
    private float mSticker1TranslateY; // 贴纸1的Y轴平移量
    private float mSticker2TranslateY; // 贴纸2的Y轴平移量
    /**
     * Starts as sixteen zeros, but the constructor's resetBlendMatrix turns it into the identity
     * matrix. It is reset in place, so anything holding this array sees the change.
     */
    private float[] mImageMatrix = new float[16]; // 人物图片的Matrix矩阵（缩放，平移）
    private float[] mSticker1Matrix; // 贴纸1的Matrix矩阵（缩放，平移）
    private float[] mSticker2Matrix; // 贴纸2的Matrix矩阵（缩放，平移）
    /**
     * Null after construction and after every resetBlendMatrix until createBlendMatrix or
     * setBlendMatrix fills it. The same holds for both sticker matrices.
     */
    private float[] mBlendMatrix; // 融合的背景图片的Matrix矩阵（旋转，缩放，平移）

    /**
     * Field initialisers run before this body, so mImageMatrix is already allocated when
     * resetBlendMatrix sets it to identity.
     */
    public BlendProperty() {
        resetBlendMatrix();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies every field by reference, so the arrays below are replaced with
        // copies to stop edits on the clone from reaching the original.
        BlendProperty clone = (BlendProperty) super.clone();

        // A null blend or sticker matrix becomes an identity matrix in the clone.
        // original.equals(clone) is then false, because Arrays.equals of null and an array is
        // false.
        if (mBlendMatrix != null) {
            clone.setBlendMatrix(mBlendMatrix.clone());
        } else {
            float[] identity = new float[16];
            Matrix.setIdentityM(identity, 0);
            clone.setBlendMatrix(identity);
        }

        if (mSticker1Matrix != null) {
            clone.setSticker1Matrix(mSticker1Matrix.clone());
        } else {
            float[] identity = new float[16];
            Matrix.setIdentityM(identity, 0);
            clone.setSticker1Matrix(identity);
        }

        if (mSticker2Matrix != null) {
            clone.setSticker2Matrix(mSticker2Matrix.clone());
        } else {
            float[] identity = new float[16];
            Matrix.setIdentityM(identity, 0);
            clone.setSticker2Matrix(identity);
        }
        // Unlike the other three matrices, a null image matrix stays null in the clone.
        if (mImageMatrix != null) {
            clone.setImageMatrix(mImageMatrix.clone());
        }
        // The bitmaps are still shared with the original.
        return clone;
    }

    public float getBlendAlpha() {
        return mBlendAlpha;
    }

    public Bitmap getBlendBitmap() {
        return blendBitmap;
    }

    public float[] getBlendMatrix() {
        return mBlendMatrix;
    }

    public int getBlendMode() {
        return mBlendMode;
    }

    public float getBlendRatio() {
        return mBlendRatio;
    }

    public float getCurrentScale() {
        return mCurrentScale;
    }

    public Bitmap getEraserBitmap() {
        return eraserBitmap;
    }

    public float getImageCurrentScale() {
        return mImageCurrentScale;
    }

    public float[] getImageMatrix() {
        return mImageMatrix;
    }

    public float getImageRatio() {
        return mImageRatio;
    }

    public float getImageTranslateX() {
        return mImageTranslateX;
    }

    public float getImageTranslateY() {
        return mImageTranslateY;
    }

    public int getPositionMode() {
        return mPositionMode;
    }

    public float getRotate() {
        return mRotate;
    }

    public Bitmap getSticker1Bitmap() {
        return sticker1Bitmap;
    }

    public float[] getSticker1Matrix() {
        return mSticker1Matrix;
    }

    public float getSticker1TranslateX() {
        return mSticker1TranslateX;
    }

    public float getSticker1TranslateY() {
        return mSticker1TranslateY;
    }

    public Bitmap getSticker2Bitmap() {
        return sticker2Bitmap;
    }

    public float[] getSticker2Matrix() {
        return mSticker2Matrix;
    }

    public float getSticker2TranslateX() {
        return mSticker2TranslateX;
    }

    public float getSticker2TranslateY() {
        return mSticker2TranslateY;
    }

    public float getTotalAlpha() {
        return mTotalAlpha;
    }

    public float getTranslateX() {
        return mBlendTranslateX;
    }

    public float getTranslateY() {
        return mBlendTranslateY;
    }

    public Uri getUri() {
        return uri;
    }

    public Rect getViewPort() {
        return viewPort;
    }

    /**
     * Uses exact float comparisons and checks only the blend layer's scale, offsets and rotation.
     * Sticker and main-image transforms do not affect the result.
     */
    public boolean isDefault() {
        return mCurrentScale == 1.0f && mBlendTranslateX == 0f && mBlendTranslateY == 0f && mRotate == 0f;
    }

    public boolean needBlend() {
        return ImageUtils.isValid(blendBitmap);
    }

    /**
     * 重置所有Matrix矩阵、缩放、旋转和平移量
     */
    public void resetBlendMatrix() {
        // The matrices are set to null rather than identity, so getBlendMatrix and the sticker
        // getters return null until a create call runs.
        setBlendMatrix(null);
        setSticker1Matrix(null);
        setSticker2Matrix(null);
        setCurrentScale(1.0f);
        setRotate(0);
        // Checked because setImageMatrix may have stored null.
        if (mImageMatrix != null) {
            Matrix.setIdentityM(mImageMatrix, 0);
        }
        // mBlendRatio, mImageRatio, the alphas, the blend mode and the main image's scale and
        // offsets are left as they are; resetImageMatrix covers that scale and those offsets.
        mBlendTranslateX = 0;
        mBlendTranslateY = 0;
        mSticker1TranslateX = 0;
        mSticker1TranslateY = 0;
        mSticker2TranslateX = 0;
        mSticker2TranslateY = 0;
    }

    /**
     * Resets only the scalar scale and offsets; the mImageMatrix array is not touched.
     */
    public void resetImageMatrix() {
        mImageCurrentScale = 1.0f;
        mImageTranslateX = 0;
        mImageTranslateY = 0;
    }

    public void setBlendAlpha(float blendAlpha) {
        mBlendAlpha = blendAlpha;
    }

    /**
     * 设置融合背景图片并重新创建Matrix矩阵
     */
    public void setBlendBitmap(Context mContext, Bitmap mBlendBitmap) {
        // Assigned before createBlendMatrix runs, because that method reads this field when the
        // ratio is 0 and no Uri is set. With a Uri set, the Uri is measured instead of this
        // bitmap.
        this.blendBitmap = mBlendBitmap;
        createBlendMatrix(mContext);
    }

    public void setBlendMatrix(float[] mBlendMatrix) {
        this.mBlendMatrix = mBlendMatrix;
    }

    public void setBlendMode(int blendMode) {
        this.mBlendMode = blendMode;
    }

    public void setBlendRatio(float mBlendRatio) {
        this.mBlendRatio = mBlendRatio;
    }

    public void setCurrentScale(float currentScale) {
        this.mCurrentScale = currentScale;
    }

    public void setEraserBitmap(Bitmap eraserBitmap) {
        this.eraserBitmap = eraserBitmap;
    }

    public void setImageCurrentScale(float mImageCurrentScale) {
        this.mImageCurrentScale = mImageCurrentScale;
    }

    public void setImageMatrix(float[] mImageMatrix) {
        this.mImageMatrix = mImageMatrix;
    }

    public void setImageRatio(float mImageRatio) {
        this.mImageRatio = mImageRatio;
    }

    public void setImageTranslateX(float mGifTranslateX) {
        this.mImageTranslateX = mGifTranslateX;
    }

    public void setImageTranslateY(float mGifTranslateY) {
        this.mImageTranslateY = mGifTranslateY;
    }

    public void setPositionMode(int blendCropMode) {
        this.mPositionMode = blendCropMode;
    }

    public void setRotate(float rotate) {
        this.mRotate = rotate;
    }

    public void setSticker1Bitmap(Bitmap sticker1Bitmap) {
        this.sticker1Bitmap = sticker1Bitmap;
    }

    public void setSticker1Matrix(float[] mSticker1Matrix) {
        this.mSticker1Matrix = mSticker1Matrix;
    }

    public void setSticker1TranslateX(float sticker1TranslateX) {
        this.mSticker1TranslateX = sticker1TranslateX;
    }

    public void setSticker1TranslateY(float sticker1TranslateY) {
        this.mSticker1TranslateY = sticker1TranslateY;
    }

    public void setSticker2Bitmap(Bitmap sticker2Bitmap) {
        this.sticker2Bitmap = sticker2Bitmap;
    }

    public void setSticker2Matrix(float[] mStickerMatrix) {
        this.mSticker2Matrix = mStickerMatrix;
    }

    public void setSticker2TranslateX(float stickerTranslateX) {
        this.mSticker2TranslateX = stickerTranslateX;
    }

    public void setSticker2TranslateY(float stickerTranslateY) {
        this.mSticker2TranslateY = stickerTranslateY;
    }

    public void setTotalAlpha(float totalAlpha) {
        this.mTotalAlpha = totalAlpha;
    }

    public void setTranslateX(float x) {
        this.mBlendTranslateX = x;
    }

    public void setTranslateY(float y) {
        this.mBlendTranslateY = y;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
        // Clears the matrices and offsets but keeps mBlendRatio, so a later createBlendMatrix
        // measures the new Uri only if the ratio is 0 at that point.
        resetBlendMatrix();
    }

    public void setViewPort(Rect viewPort) {
        this.viewPort = viewPort;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BlendProperty that = (BlendProperty) o;

        if (mBlendMode != that.mBlendMode) return false;
        if (mPositionMode != that.mPositionMode) return false;
        if (Float.compare(that.mBlendAlpha, mBlendAlpha) != 0) return false;
        if (Float.compare(that.mTotalAlpha, mTotalAlpha) != 0) return false;
        if (Float.compare(that.mImageRatio, mImageRatio) != 0) return false;
        if (Float.compare(that.mBlendRatio, mBlendRatio) != 0) return false;
        if (Float.compare(that.mCurrentScale, mCurrentScale) != 0) return false;
        if (Float.compare(that.mBlendTranslateX, mBlendTranslateX) != 0) return false;
        if (Float.compare(that.mBlendTranslateY, mBlendTranslateY) != 0) return false;
        if (Float.compare(that.mSticker1TranslateX, mSticker1TranslateX) != 0) return false;
        if (Float.compare(that.mSticker1TranslateY, mSticker1TranslateY) != 0) return false;
        if (Float.compare(that.mSticker2TranslateX, mSticker2TranslateX) != 0) return false;
        if (Float.compare(that.mSticker2TranslateY, mSticker2TranslateY) != 0) return false;
        if (Float.compare(that.mRotate, mRotate) != 0) return false;
        if (Float.compare(that.mImageCurrentScale, mImageCurrentScale) != 0) return false;
        if (Float.compare(that.mImageTranslateX, mImageTranslateX) != 0) return false;
        if (Float.compare(that.mImageTranslateY, mImageTranslateY) != 0) return false;
        if (!Arrays.equals(mBlendMatrix, that.mBlendMatrix)) return false;
        if (!Arrays.equals(mSticker1Matrix, that.mSticker1Matrix)) return false;
        if (!Arrays.equals(mSticker2Matrix, that.mSticker2Matrix)) return false;
        if (uri != null ? !uri.equals(that.uri) : that.uri != null) return false;
        if (viewPort != null ? !viewPort.equals(that.viewPort) : that.viewPort != null)
            return false;
        if (!Arrays.equals(mImageMatrix, that.mImageMatrix)) return false;
        if (sticker1Bitmap != null ? !sticker1Bitmap.equals(that.sticker1Bitmap) : that.sticker1Bitmap != null)
            return false;
        if (sticker2Bitmap != null ? !sticker2Bitmap.equals(that.sticker2Bitmap) : that.sticker2Bitmap != null)
            return false;
        if (blendBitmap != null ? !blendBitmap.equals(that.blendBitmap) : that.blendBitmap != null)
            return false;
        return eraserBitmap != null ? eraserBitmap.equals(that.eraserBitmap) : that.eraserBitmap == null;
    }

    @Override
    public int hashCode() {
        // Covers a subset of the fields that equals compares, leaving out the bitmaps, so equal
        // objects still get equal hashes. Arrays.hashCode gives 0 for a null matrix.
        int result = 31 * mBlendMode + mPositionMode;
        result = 31 * result + Arrays.hashCode(new float[]{mBlendAlpha, mTotalAlpha, mImageRatio, mBlendRatio,
                mCurrentScale, mBlendTranslateX, mBlendTranslateY, mSticker1TranslateX, mSticker1TranslateY,
                mSticker2TranslateX, mSticker2TranslateY, mRotate, mImageCurrentScale, mImageTranslateX,
                mImageTranslateY});
        result = 31 * result + Arrays.hashCode(mBlendMatrix);
        result = 31 * result + Arrays.hashCode(mSticker1Matrix);
        result = 31 * result + Arrays.hashCode(mSticker2Matrix);
        result = 31 * result + Arrays.hashCode(mImageMatrix);
        result = 31 * result + (uri != null ? uri.hashCode() : 0);
        result = 31 * result + (viewPort != null ? viewPort.hashCode() : 0);
        return result;
    }

    /**
     * 创建融合图片的Matrix矩阵信息，根据图片的真实大小来处理
     *
     */
    public void createBlendMatrix(Context mContext) {
        // Allocates a new array on each call, so an array returned earlier by getBlendMatrix is no
        // longer the live one.
        mBlendMatrix = new float[16];
        Matrix.setIdentityM(mBlendMatrix, 0);
        // A nonzero stored ratio skips all measuring of the bitmap and the Uri.
        if (mBlendRatio == 0) {
            if (uri == null) {
                // Without a Uri the ratio comes from the bitmap, for example 1080x1920 gives
                // 0.5625. A null or recycled bitmap leaves the ratio at 0.
                if (blendBitmap != null && !blendBitmap.isRecycled()) {
                    mBlendRatio = (float) blendBitmap.getWidth() / blendBitmap.getHeight();
                }
            } else {
                // inJustDecodeBounds requests only outWidth and outHeight from the decode, with no
                // pixel memory.
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // 只读取图片的尺寸
                ImageUtils.decodeUri(mContext, uri, options);
                int orientation = 0;
                Uri localUri = uri;
                // 读取图片的旋转角度，区分本地文件系统的图片和从内容提供器的图片
                try {
                    if (!localUri.toString().startsWith("file:///")) {
                        Cursor cursor = mContext.getContentResolver().query(localUri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
                        // Anything but exactly one row gives -1, an unknown angle that is
                        // treated as unrotated below.
                        if (cursor.getCount() != 1) {
                            // 记录数不是1条时，旋转角度未知
                            orientation = -1;
                        } else {
                            cursor.moveToFirst();
                            orientation = cursor.getInt(0); //第一个字段就是Orientation
                        }
                        cursor.close();
                    } else {
                        String path = Uri.decode(localUri.getEncodedPath());
                        ExifInterface exif = new ExifInterface(path);
                        int currentOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        // Only the three rotation tags map to angles; normal, flipped, transposed
                        // and unknown tags leave the angle at 0.
                        switch (currentOrientation) {
                            case ExifInterface.ORIENTATION_NORMAL:
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                orientation = 90;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                orientation = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                orientation = 270;
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Throwable e) {
                    // Any failure in the query or the EXIF read is logged, and orientation keeps
                    // whatever value it had reached, which is 0 unless the cursor branch set it.
                    e.printStackTrace();
                }

                // 真实尺寸大小并且再考虑旋转角度的影响
                mBlendRatio = (float) options.outWidth / options.outHeight;
                mBlendRatio = (orientation < 0 || orientation % 180 == 0) ? mBlendRatio : (1.0f / mBlendRatio);
            }
        }
        // A ratio still at 0 means no usable size. The matrix stays identity, and the blend
        // offsets keep their old values because the reset at the end is skipped.
        if (mBlendRatio == 0) return;

        // The same 1.0 fallback as in the sticker methods; the new value stays in the field
        // afterwards.
        if (mImageRatio == 0) {
            mImageRatio = 1.0f;
        }
        // == and > bind tighter than ^, so the first branch runs when exactly one holds: mode 0
        // with an image ratio not above the blend ratio, or another mode with an image ratio above
        // it. In mode 1, image 1.0 and blend 0.75 give a Y factor of 1.333, a Y offset of
        // -(1.333-1)/2 ≈ -0.167, then a Y scale of 1/1.0.
        if (mPositionMode == 0 ^ mImageRatio > mBlendRatio) {
            MatrixUtils.scale(mBlendMatrix, 1.0f, mImageRatio / mBlendRatio);
            MatrixUtils.translate(mBlendMatrix, 0.0f, -(mImageRatio / mBlendRatio - 1.0f) / 2.0f);
            MatrixUtils.scale(mBlendMatrix, 1.0f, 1.0f / mImageRatio);
        } else {
            // Mirrors the other branch on X. In mode 1, image 1.0 and blend 1.5 give an X factor
            // of 1.5, an X offset of (1-1.5)/2 = -0.25, then an X scale of 1.0.
            MatrixUtils.scale(mBlendMatrix, mBlendRatio / mImageRatio, 1.0f);
            MatrixUtils.translate(mBlendMatrix, (1.0f - mBlendRatio / mImageRatio) / 2.0f, 0.0f);
            MatrixUtils.scale(mBlendMatrix, mImageRatio, 1.0f);
        }
        // A rebuilt blend matrix starts with no user offset.
        mBlendTranslateY = 0;
        mBlendTranslateX = 0;
    }

    /**
     * 创建贴纸图片的Matrix矩阵信息
     *
     */
    public void createSticker1Matrix() {
        // Uses the same three-step pattern as createBlendMatrix, but with factor 1 and offset 0 in
        // the first two steps and mImageRatio on X in the last.
        mSticker1Matrix = new float[16];
        Matrix.setIdentityM(mSticker1Matrix, 0);
        if (mImageRatio == 0) {
            mImageRatio = 1.0f;
        }
        MatrixUtils.scale(mSticker1Matrix, 1.0f, 1.0f);
        MatrixUtils.translate(mSticker1Matrix, 0.0f, 0.0f);
        MatrixUtils.scale(mSticker1Matrix, mImageRatio, 1.0f);
        // As with createBlendMatrix, rebuilding drops any offset the user gave this sticker.
        mSticker1TranslateX = 0;
        mSticker1TranslateY = 0;
    }

    /**
     * 创建贴纸图片的Matrix矩阵信息
     *
     */
    public void createSticker2Matrix() {
        // Same construction as createSticker1Matrix, applied to the second sticker's matrix and
        // offsets. It also stores 1.0 into mImageRatio when that ratio is 0.
        mSticker2Matrix = new float[16];
        Matrix.setIdentityM(mSticker2Matrix, 0);
        if (mImageRatio == 0) {
            mImageRatio = 1.0f;
        }
        MatrixUtils.scale(mSticker2Matrix, 1.0f, 1.0f);
        MatrixUtils.translate(mSticker2Matrix, 0.0f, 0.0f);
        MatrixUtils.scale(mSticker2Matrix, mImageRatio, 1.0f);
        mSticker2TranslateX = 0;
        mSticker2TranslateY = 0;
    }
}
