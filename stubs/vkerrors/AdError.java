// Stand-in for the VK (myTarget) SDK's ad loading error interface, which no registry serves. Only
// the members the app calls.
package vkerrors;

public interface AdError {
    int getCode();

    String getMessage();
}
