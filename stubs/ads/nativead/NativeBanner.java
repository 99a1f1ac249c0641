// Stand-in for the VK (myTarget) SDK's native promo banner (the texts of a loaded ad), which no
// registry serves. Only the members the app reads.
package ads.nativead;

public class NativeBanner {
    public String title;
    public String description;
    public String ctaText;
    public boolean hasVideo;
}
