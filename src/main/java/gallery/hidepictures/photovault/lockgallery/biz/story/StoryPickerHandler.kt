/*
 * Builds a two-argument callback whose job depends on which constructor made it. The
 * StoryPlayEndFragment constructor sets mode 0: invoke takes a list adapter and a RecyclerView,
 * registers ImageStoryBean under a new view id tied to StoryResultSmallItemBinding, and installs
 * create and bind hooks. The ColorFragment constructor sets mode 1: invoke takes a color and a
 * PaletteDialog status and pushes the color to the fragment's view model, text and color view.
 * Both paths return Unit.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.selvovan.room.bean.story.ImageStoryBean
import com.ga.editor.basecommon.AppType
import app.handler.AppConfig
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.StoryResultSmallItemBinding
import java.lang.reflect.Modifier
import me.selnotec.imaging.dialog.PaletteDialog
import me.selnotec.imaging.fragment.ColorFragment
import me.selnotec.imaging.mode.ColorModel
import palette.PaletteModel
import app.list.ItemAdapter as BindingAdapter
import app.story2.FolderComparator

class StoryPickerHandler : (Any?, Any?) -> Any? {


    private val fragment:Fragment
    /**
     * Fixed by the constructor, so it decides how invoke casts its arguments and the stored
     * fragment.
     */
    private val mode:Int

    /**
     * Used in mode 0 by ThumbnailSizeSetter, and in mode 1 when a color is reverted or the
     * disabled value arrives.
     */
    private val fallbackColor: Int
    private val selectedColor: Int

    constructor(fallback:Int,selectedColor:Int,fragment: StoryPlayEndFragment)
	{
		mode=0
		this.fragment=fragment
        this.fallbackColor=fallback
        this.selectedColor=selectedColor
    }
	
	constructor(fragment: ColorFragment,fallback:Int,selectedColor:Int)
	{
		mode=1
		this.fragment=fragment
        this.fallbackColor=fallback
        this.selectedColor=selectedColor
    }
	
    override fun invoke(t1: Any?, t2: Any?) : Any?{
        if(mode==0)
		{
			@Suppress("LocalVariableName")
			val adapter:BindingAdapter =t1 as BindingAdapter
			@Suppress("LocalVariableName")
			val recyclerview=t2 as RecyclerView
			// One id per call links the type registration to the binding class map below.
			val viewId = View.generateViewId()

			// An interface is registered through addInterfaceType, while a concrete class goes
			// into typePool keyed by that exact class.
			if (Modifier.isInterface(ImageStoryBean::class.java.modifiers)) {
				adapter.addInterfaceType(ImageStoryBean::class.java){
					viewId
				}
			} else {
				adapter.typePool[ImageStoryBean::class.java] = { viewId }
			}

			adapter.bindingClasses.put(viewId, StoryResultSmallItemBinding::class.java)
			adapter.onCreate = ThumbnailSizeSetter(fallbackColor,selectedColor)
			
			// This cast holds because mode 0 is only set by the StoryPlayEndFragment constructor.
			adapter.onBind = FolderComparator(fragment as StoryPlayEndFragment,12)
			
			return Unit
		}
		else
		{
			val intColor:Int =t1 as Int
			val status:PaletteDialog.Status=t2 as PaletteDialog.Status
			fragment as ColorFragment

			// CHANGE only previews the color, CONFIRM also selects it in the color view, and any
			// other status reverts to fallbackColor.
			if (AppConfig.appType == AppType.GALLERY1) {

                if (status == PaletteDialog.Status.CHANGE) {
                    fragment.viewModel.colorLiveData.value = intColor
                    fragment.applyColorToText(intColor)
                } else if (status == PaletteDialog.Status.CONFIRM) {
                    fragment.viewModel.colorLiveData.value = intColor
                    fragment.applyColorToText(intColor)
                    fragment.binding.colorView.selectColor(intColor)
                } else {
                    fragment.viewModel.colorLiveData.value = fallbackColor
                    fragment.applyColorToText(fallbackColor)
                }

            } else {
                @Suppress("LocalVariableName")
                val DISABLE_PALETTE_COLOR = -1000000
                // This value marks a disabled palette: the fallback is applied and selected, then
                // the first palette entry is adjusted.
                if (intColor == DISABLE_PALETTE_COLOR) {

                    val DEFAULT_TEXT_COLOR = fallbackColor

                    fragment.viewModel.colorLiveData.value = DEFAULT_TEXT_COLOR
                    fragment.applyColorToText(DEFAULT_TEXT_COLOR)
                    fragment.binding.colorView.selectColor(DEFAULT_TEXT_COLOR)

                    val colorBlock = fragment.binding.colorView
                    // The non-empty check keeps models[0] in range.
                    if (colorBlock.adapter != null && colorBlock.adapter!!.items != null && colorBlock.adapter!!.items!!.isNotEmpty()) {
                        val models = colorBlock.adapter!!.items as List<ColorModel>
                        // With a full list the first entry becomes blueapp_color. Otherwise a
                        // selectedColor equal to blueapp_color drops that entry, and any other
                        // selectedColor replaces it. Example: colorCount 10 and 11 items with blue
                        // selected leaves 10 items, so colorsChanged becomes false.
                        if (colorBlock.adapter!!.items?.size == colorBlock.colorCount) {
                            //默认颜色的替换
                            (models[0] as PaletteModel).color =
                                colorBlock.context.resources.getColor(R.color.blueapp_color)
                        } else {
                            if (selectedColor == colorBlock.context.resources.getColor(R.color.blueapp_color)) {
                                //去除默认颜色
                                colorBlock.adapter!!.items =
                                    models.subList(
                                        1,
                                        models.size,
                                    )
                                colorBlock.colorsChanged = colorBlock.adapter!!.items?.size != colorBlock.colorCount
                            } else {
                                //替换
                                (models[0] as PaletteModel).color = selectedColor
                            }
                        }
                    }
                } else {
                    // Any other color is applied and selected, the same as CONFIRM in the branch
                    // above.
                    fragment.viewModel.colorLiveData.value = intColor
                    fragment.applyColorToText(intColor)
                    fragment.binding.colorView.selectColor(intColor)
                }
            }
			return Unit
		}
    }

}
