/*
 * Turns a fixed index into one value per invoke call, building a new object or repeating a side
 * effect each time. Values include dp-based pixel sizes, a string decoded from Base64, SDK service
 * objects, a Compose state holder, a coloured Paint, and fragment collections whose arguments are
 * set before they are returned. Cases 10 and 11 only send analytics events and return
 * NoResult.INSTANCE, so calling them twice logs twice. The fragment-building cases return new
 * fragments that are not yet attached, and the caller decides where they are added.
 */
package ui.animated

import android.app.ActivityManager
import android.graphics.Paint
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import androidx.compose.runtime.mutableStateOf
import app.events.Analytics as EventLogger
import app.callback.Callback
import app.common.NoResult
import app.dispatch7.CacheInitializer
import dimens.DimenUtils
import app.factories.LazyServiceFactory
import utils.DensityUtils
import app.tasks2.ValueSupplier
import com.inmobi.media.Ab_2
import com.inmobi.media.E0_2
import com.inmobi.media.Je_2
import com.inmobi.media.Tj
import com.inmobi.media.p6_2
import com.moloco.sdk.internal.services.A_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.p_2
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.bean.Page
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.biz.select.CollageListFragment
import gallery.hidepictures.photovault.lockgallery.biz.select.EditListFragment
import gallery.hidepictures.photovault.lockgallery.mvi.BaseFragment
import java.io.Serializable

/**
 * Each index selects one fixed supplier, and any index not listed falls through to the else
 * branch. Kinds 2 and 20 (me.selnotec.imaging m_2.c and fragment.h_2(), repackaged classes that
 * exist nowhere) are left out: the one construction, PetStoryFilter's, passes kind 0.
 */
class AdPlaylistFactory(val index: Int) : Callback 
{

    // A wrong index does not throw; it yields p6_2.a(), a value of an unrelated type. Callers cast
    // the result to what their index returns, so a mismatch surfaces as a cast failure at the call
    // site.
    override fun invoke(): Any
    {
        when (index)
        {
            0 -> return DensityUtils.dpToPx(48.0F)
            1 -> return DimenUtils.dpToPx(12.0F)
            3 ->
            {
                // The three callbacks are built with fixed indices of their own classes and passed
                // to p_2 by position, so swapping them changes which callback lands in each
                // parameter. New instances are created on every call.
                val onSkip = LazyServiceFactory(7)
                val onClose = CacheInitializer(3)
                val onMute = ValueSupplier(5)

                return p_2(onSkip, onClose, onMute)
            }
            // Decodes the fixed byte array with Base64 flags 0, the default alphabet, and reads
            // the bytes as UTF-8. The string is rebuilt on each call.
            4 -> return Base64.decode(byteArrayOf(85, 108, 78, 66), 0).decodeToString()
            // Both arguments are read from the SDK service locator at call time, not when this
            // object is constructed.
            5 -> return com.moloco.sdk.internal.services.i_2(com.moloco.sdk.service_locator.b_2.a.value, com.moloco.sdk.service_locator.h_2.b())
            6 -> return A_2(com.moloco.sdk.internal.android_context.b_2.a(null))
            7 ->
            {
                // "activity" is the service name Context.ACTIVITY_SERVICE holds. The cast to the
                // non-null ActivityManager type throws if getSystemService returns null.
                return com.moloco.sdk.internal.android_context.b_2.a(null)
                    .getSystemService("activity") as ActivityManager
            }

            // A new state object starting at true is returned each time, so two calls never share
            // state. A caller must keep the object it got in order to observe its changes.
            8 -> return mutableStateOf(true)
            9 -> return NoResult.INSTANCE
            10 ->
            {
                // Cases 10 and 11 differ only in the action value sent with the edit_crop event.
                EventLogger.logEvent("edit_crop", "action", "crop_show")
                return NoResult.INSTANCE
            }
            11 ->
            {
                EventLogger.logEvent("edit_crop", "action", "rotate_show")
                return NoResult.INSTANCE
            }
            12 -> return NoResult.INSTANCE
            13 -> return Paint()
                .apply()
                {
                    // The colour is read from resources each time a Paint is built, so it follows
                    // the current resource configuration.
                    this.color = App.AppUtils.getAppContext().resources.getColor(R.color.red_like_100Percent_light)
                }

            14 ->
            {
                // Only the edit fragment gets arguments, with tag_page set to 0; the collage
                // fragment is created without any. The list order is the order in which the caller
                // receives the fragments.
                val p0 = Bundle().apply()
                {
                    putInt("tag_page", 0)
                }

                val instance0 = EditListFragment()
                instance0.setArguments(p0)
                return listOf<BaseFragment<*>>(instance0, CollageListFragment())
            }

            15 -> return App.AppUtils.getAppContext()
            16 -> return NoResult.INSTANCE
            17 -> return NoResult.INSTANCE
            18 -> return NoResult.INSTANCE
            19 ->
            {
                // All three fragments get the same page value under which_page, but each through
                // its own Bundle, so a later change to one bundle does not reach the others.
                val picker = Page.PRIVATE_PICKER

                // Each bundle gets the page stored by the value's runtime type
                val instance9 = ContentFragment()
                val instance6 = Bundle()
                val pair6: Pair<String, Any> = Pair("which_page", picker)
                // Branches are tested top to bottom, so a value matching several types takes the
                // first one. A String is also a CharSequence and goes to putCharSequence, and an
                // object that is both Serializable and Parcelable goes to putSerializable. An
                // unlisted type throws IllegalArgumentException naming the key and the runtime
                // class, which aborts building the whole array.
                when (val second = pair6.second)
                {
                    is Int -> instance6.putInt(pair6.first, second)
                    is Long -> instance6.putLong(pair6.first, second)
                    is CharSequence -> instance6.putCharSequence(pair6.first, second)
                    is String -> instance6.putString(pair6.first, second)
                    is Float -> instance6.putFloat(pair6.first, second)
                    is Double -> instance6.putDouble(pair6.first, second)
                    is Char -> instance6.putChar(pair6.first, second)
                    is Short -> instance6.putShort(pair6.first, second)
                    is Boolean -> instance6.putBoolean(pair6.first, second)
                    is Serializable -> instance6.putSerializable(pair6.first, second)
                    is Bundle -> instance6.putBundle(pair6.first, second)
                    is Parcelable -> instance6.putParcelable(pair6.first, second)
                    is IntArray -> instance6.putIntArray(pair6.first, second)
                    is LongArray -> instance6.putLongArray(pair6.first, second)
                    is FloatArray -> instance6.putFloatArray(pair6.first, second)
                    is DoubleArray -> instance6.putDoubleArray(pair6.first, second)
                    is CharArray -> instance6.putCharArray(pair6.first, second)
                    is ShortArray -> instance6.putShortArray(pair6.first, second)
                    is BooleanArray -> instance6.putBooleanArray(pair6.first, second)
                    else -> throw IllegalArgumentException("Intent extra ${pair6.first} has wrong type ${second.javaClass.name}")
                }
                // setArguments must run before the fragment is attached; that holds here because
                // the fragment was just created.
                instance9.setArguments(instance6)

                val instance31 = ContentFragment()
                val instance17 = Bundle()
                val pair17: Pair<String, Any> = Pair("which_page", picker)
                // Same type dispatch as for the first fragment, applied to the second fragment's
                // own Bundle.
                when (val second = pair17.second)
                {
                    is Int -> instance17.putInt(pair17.first, second)
                    is Long -> instance17.putLong(pair17.first, second)
                    is CharSequence -> instance17.putCharSequence(pair17.first, second)
                    is String -> instance17.putString(pair17.first, second)
                    is Float -> instance17.putFloat(pair17.first, second)
                    is Double -> instance17.putDouble(pair17.first, second)
                    is Char -> instance17.putChar(pair17.first, second)
                    is Short -> instance17.putShort(pair17.first, second)
                    is Boolean -> instance17.putBoolean(pair17.first, second)
                    is Serializable -> instance17.putSerializable(pair17.first, second)
                    is Bundle -> instance17.putBundle(pair17.first, second)
                    is Parcelable -> instance17.putParcelable(pair17.first, second)
                    is IntArray -> instance17.putIntArray(pair17.first, second)
                    is LongArray -> instance17.putLongArray(pair17.first, second)
                    is FloatArray -> instance17.putFloatArray(pair17.first, second)
                    is DoubleArray -> instance17.putDoubleArray(pair17.first, second)
                    is CharArray -> instance17.putCharArray(pair17.first, second)
                    is ShortArray -> instance17.putShortArray(pair17.first, second)
                    is BooleanArray -> instance17.putBooleanArray(pair17.first, second)
                    else -> throw IllegalArgumentException("Intent extra ${pair17.first} has wrong type ${second.javaClass.name}")
                }
                instance31.setArguments(instance17)

                val instance52 = ContentFragment()
                val instance40 = Bundle()
                val pair40: Pair<String, Any> = Pair("which_page", picker)
                // Same dispatch again for the third fragment, so all three bundles end up holding
                // equal contents.
                when (val second = pair40.second)
                {
                    is Int -> instance40.putInt(pair40.first, second)
                    is Long -> instance40.putLong(pair40.first, second)
                    is CharSequence -> instance40.putCharSequence(pair40.first, second)
                    is String -> instance40.putString(pair40.first, second)
                    is Float -> instance40.putFloat(pair40.first, second)
                    is Double -> instance40.putDouble(pair40.first, second)
                    is Char -> instance40.putChar(pair40.first, second)
                    is Short -> instance40.putShort(pair40.first, second)
                    is Boolean -> instance40.putBoolean(pair40.first, second)
                    is Serializable -> instance40.putSerializable(pair40.first, second)
                    is Bundle -> instance40.putBundle(pair40.first, second)
                    is Parcelable -> instance40.putParcelable(pair40.first, second)
                    is IntArray -> instance40.putIntArray(pair40.first, second)
                    is LongArray -> instance40.putLongArray(pair40.first, second)
                    is FloatArray -> instance40.putFloatArray(pair40.first, second)
                    is DoubleArray -> instance40.putDoubleArray(pair40.first, second)
                    is CharArray -> instance40.putCharArray(pair40.first, second)
                    is ShortArray -> instance40.putShortArray(pair40.first, second)
                    is BooleanArray -> instance40.putBooleanArray(pair40.first, second)
                    else -> throw IllegalArgumentException("Intent extra ${pair40.first} has wrong type ${second.javaClass.name}")
                }
                instance52.setArguments(instance40)

                // Returned as an Array, while case 14 returns a List, so callers must cast each
                // result to its matching collection type.
                return arrayOf(instance9, instance31, instance52)
            }

            // Cases 21 to 24 return the results of static SDK accessors unchanged.
            21 -> return Ab_2.a()
            22 -> return  E0_2.b()
            23 -> return Je_2.b()
            24 -> return Tj.a()
            else -> return p6_2.a()
        }
    }

}
