// Stand-in for the VK (myTarget) SDK's texts of a native ad, which no registry serves. Only the
// members the app reads.
package nativecontent;

public class AdContent {
    public String title;
    public String description;
    public String ctaText;
}
