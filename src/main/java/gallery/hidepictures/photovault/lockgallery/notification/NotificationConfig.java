/*
 * Holds one mutable static channel id, which stays null until some code assigns it.
 */
package gallery.hidepictures.photovault.lockgallery.notification;

public final class NotificationConfig {

    public static String channelId;
}
