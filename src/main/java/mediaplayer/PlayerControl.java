/*
 * Contract for a media player: playback control, position and size queries, options, and a view
 * and surface for output. Nested listener interfaces cover buffering, mute, progress and size
 * events.
 */
package mediaplayer;

import android.graphics.SurfaceTexture;

import com.bykv.vk.openvk.kq.kq.kq.bob.bob;

import track.TrackInfo;

public interface PlayerControl {

   void pause();

   void start();

   long getCurrentPosition();

   long getDuration();

   void seekTo(long pos);

   void stop();

   void release();

   void reset();

   boolean setVolume(float volume);

   long getBufferedPosition();

   int getVideoWidth();

   int getVideoHeight();

   boolean isPlaying();

   boolean isLooping();

   void setOption(boolean enable, String key);

   boolean setCallback(bob callback);

   /**
    * Registers the BufferListener whose nested interface is declared below.
    */
   void setBufferListener(BufferListener listener);
   PlayerView getView();
   void setSurfaceTexture(SurfaceTexture surface);
   boolean isPrepared();
   TrackInfo getTrackInfo();

   /**
    * Callback interfaces the player's users implement; only BufferListener has a registration
    * method in this contract.
    */
   public interface BufferListener {
      void onBufferingStart();
      void onBufferUpdate(long db, int percent);
      void onTimeChanged(long bufferingDb, long playedDb);
      void onBufferingEnd(long totalTime, int bufferPercent);
   }

   public interface MuteListener {
      void onMuteChanged(boolean isMute);
   }

   public interface ProgressListener {
      void onPrepared();

       void onRenderedFirstFrame();

      void onCompletion();

      void onError();

      void onProgress(long db, long duration);
   }

   public interface SizeChangeListener {
      void onSizeChanged(int width, int height);
   }
}
