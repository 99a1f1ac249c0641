/*
 * Handles the sticker callbacks for a composite edit view. Most events are passed on, unchanged,
 * to every listener in the view's orderedStickerSet, in that set's iteration order. Selecting a
 * sticker also turns off the image group's gestures and sets the image view's D flag. Unselecting
 * turns gestures back on, and deleting a sticker clears D once the sticker group has no children.
 * Clicks and double taps are not passed on: onStickerClicked does nothing and
 * onStickerDoubleTapped always returns false.
 */
package com.lanbetec.photo.component.edit.composite.view

import listener.PendingTask
import me.selnotec.imaging.core.IMGText
import app.imageeditor.view.BaseStickerView

public class CompositeEditListener(private val view: CompositeEditView) : PendingTask<BaseStickerView> {

   public override fun onStickerUnselected() {
      this.view.compositeImageGroup.isGestureEnabled = true

      for (obj in this.view.orderedStickerSet) {
         obj.onStickerUnselected()
      }
   }

   public override fun onStickerClicked(sticker: BaseStickerView?) {
   }

   public override fun onDragStart() {
      for (obj in this.view.orderedStickerSet) {
         obj.onDragStart()
      }
   }

   public override fun onDragEnd() {
      for (obj in this.view.orderedStickerSet) {
         obj.onDragEnd()
      }
   }

   public override fun onZoomStart() {
      for (obj in this.view.orderedStickerSet) {
         obj.onZoomStart()
      }
   }

   public override fun onZoomEnd() {
      for (obj in this.view.orderedStickerSet) {
         obj.onZoomEnd()
      }
   }

   /**
    * The child count is checked before the listeners are told, so D is cleared whenever the group
    * is already empty, even when sticker is null. The method returns true only for a non-null
    * sticker.
    */
   public override fun onStickerDeleted(sticker: BaseStickerView?): Boolean {
      if (this.view.compositeImageGroup.stickerGroup.childCount == 0) {
         this.view.getIMGView().D = false
      }

      if (sticker != null) {
         for (obj in this.view.orderedStickerSet) {
            obj.onStickerDeleted(sticker)
         }

         return true
      } else {
         return false
      }
   }

   public override fun onStickerStyleChanged(style: Long, sticker: BaseStickerView?) {
      for (obj in this.view.orderedStickerSet) {
         obj.onStickerStyleChanged(style, sticker)
      }
   }

   public override fun onStickerMoved(dx: Float, dy: Float) {
      for (obj in this.view.orderedStickerSet) {
         obj.onStickerMoved(dx, dy)
      }
   }

   public override fun onTextChanged(text: IMGText, sticker: BaseStickerView?) {
      for (obj in this.view.orderedStickerSet) {
         obj.onTextChanged(text, sticker)
      }
   }

   public override fun onTouchDown() {
      for (obj in this.view.orderedStickerSet) {
         obj.onTouchDown()
      }
   }

   public override fun onStickerDoubleTapped(sticker: BaseStickerView?): Boolean {
      return false
   }

   public override fun onStickerBoundsChanged(x1: Float, y1: Float, x2: Float, y2: Float) {
      for (obj in this.view.orderedStickerSet) {
         // Unlike the other relays, each listener call here is wrapped on its own. One listener's
         // exception is printed, and the remaining listeners still get the bounds.
         try {
            obj.onStickerBoundsChanged(x1, y1, x2, y2)
         } catch (e: Exception) {
            e.printStackTrace()
         }
      }
   }

   public override fun onTouchUp() {
      for (obj in this.view.orderedStickerSet) {
         obj.onTouchUp()
      }
   }

   public override fun onStickerSelected(sticker: BaseStickerView, fromUser: Boolean) {
      // Gestures are switched off before the listeners are called, and they stay off until
      // onStickerUnselected turns them back on.
      this.view.compositeImageGroup.isGestureEnabled = false
      this.view.getIMGView().D = true

      for (obj in this.view.orderedStickerSet) {
         obj.onStickerSelected(sticker, fromUser)
      }
   }
}
