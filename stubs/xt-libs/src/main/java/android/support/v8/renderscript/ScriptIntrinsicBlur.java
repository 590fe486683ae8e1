// Stand-in for the support RenderScript's ScriptIntrinsicBlur: a box blur of the set radius (horizontal, then vertical;
// edges repeat their last pixel) from the input allocation into the output one.
package android.support.v8.renderscript;

public class ScriptIntrinsicBlur {
    private Allocation input;
    private int radius;

    private ScriptIntrinsicBlur() {
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
        return new ScriptIntrinsicBlur();
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void setRadius(float radius) {
        this.radius = Math.max(0, Math.round(radius));
    }

    public void forEach(Allocation output) {
        int w = input.width;
        int h = input.height;
        int[] rows = new int[w * h];
        blur(input.pixels, rows, w, h, 1, w);
        blur(rows, output.pixels, h, w, w, 1);
    }

    // Averages each line of `count` pixels (`step` apart; lines `lineStep` apart) over the pixels within the radius.
    private void blur(int[] from, int[] to, int count, int lines, int step, int lineStep) {
        int span = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int[] sum = new int[4];
            for (int k = -radius; k <= radius; k++) {
                add(sum, from[base + clamp(k, count) * step], 1);
            }
            for (int i = 0; i < count; i++) {
                to[base + i * step] = (sum[0] / span) << 24 | (sum[1] / span) << 16 | (sum[2] / span) << 8 | sum[3] / span;
                add(sum, from[base + clamp(i + radius + 1, count) * step], 1);
                add(sum, from[base + clamp(i - radius, count) * step], -1);
            }
        }
    }

    private static int clamp(int i, int count) {
        return i < 0 ? 0 : i >= count ? count - 1 : i;
    }

    private static void add(int[] sum, int color, int sign) {
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * (color >> 16 & 0xff);
        sum[2] += sign * (color >> 8 & 0xff);
        sum[3] += sign * (color & 0xff);
    }
}
