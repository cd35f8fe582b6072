// Stand-in for the PyTorch Android runtime (org.pytorch): native code that cannot run here.
package org.pytorch;

/**
 * A loaded segmentation model. forward takes a normalised 1x3xHxW image tensor and answers a tuple
 * whose first tensor (1x1xHxW) holds each pixel's foreground score in 0..1, computed from the
 * pixels: the background is taken as the mean colour of the image's border, and a pixel scores
 * by its colour distance from it (under 0.5 gives 0, from 1.5 up gives 1).
 */
public final class Module {
    Module() {}

    public IValue forward(IValue... inputs) {
        Tensor input = inputs[0].toTensor();
        int h = (int) input.shape[2];
        int w = (int) input.shape[3];
        int plane = h * w;
        float[] values = input.data;
        float[] background = new float[3];
        int border = 0;
        for (int y = 0; y < h; y++) {
            for (int i = 0; i < w; i++) {
                if (y != 0 && y != h - 1 && i != 0 && i != w - 1) continue;
                for (int c = 0; c < 3; c++) background[c] += values[c * plane + y * w + i];
                border++;
            }
        }
        for (int c = 0; c < 3; c++) background[c] /= border;
        float[] scores = new float[plane];
        for (int p = 0; p < plane; p++) {
            double sum = 0;
            for (int c = 0; c < 3; c++) {
                double d = values[c * plane + p] - background[c];
                sum += d * d;
            }
            scores[p] = (float) Math.max(0, Math.min(1, Math.sqrt(sum) - 0.5));
        }
        return IValue.tupleFrom(IValue.from(new Tensor(scores, new long[] {1, 1, h, w})));
    }
}
