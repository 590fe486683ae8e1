// Stand-in for the support RenderScript (android.support.v8.renderscript.RenderScript, the device's renderer that comes with the
// build tools): a context for the allocations and scripts below, with nothing to set up or free.
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {
    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    public void destroy() {
    }
}
