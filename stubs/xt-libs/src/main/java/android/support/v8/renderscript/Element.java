// Stand-in for the support RenderScript's Element: the pixel kind of an allocation (here always 8-bit ARGB).
package android.support.v8.renderscript;

public class Element {
    Element() {
    }
}
