// Stand-in for the VK (myTarget) SDK's promo banner of a native video ad, which no registry
// serves. The app only receives it.
package nativecontent;

public class PromoBanner {
}
