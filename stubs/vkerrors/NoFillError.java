// Stand-in for the VK (myTarget) SDK's "no ad" loading error, which no registry serves. The app
// reads an SDK error as its RenderContext (code and message), so this one is one.
package vkerrors;

import app.actions.RenderContext;

public final class NoFillError extends RenderContext implements AdError {
    public NoFillError() {
        super(1000, "no fill (VK SDK not present)");
    }
}
