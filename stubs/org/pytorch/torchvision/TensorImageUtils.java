// Stand-in for the PyTorch Android runtime (org.pytorch.torchvision): native code that cannot run here.
package org.pytorch.torchvision;

import android.graphics.Bitmap;

import org.pytorch.Tensor;

public final class TensorImageUtils {
    public static final float[] TORCHVISION_NORM_MEAN_RGB = {0.485f, 0.456f, 0.406f};
    public static final float[] TORCHVISION_NORM_STD_RGB = {0.229f, 0.224f, 0.225f};

    private TensorImageUtils() {}

    /** The bitmap as a 1x3xHxW tensor, planes R, G, B, each value (v / 255 - mean) / std. */
    public static Tensor bitmapToFloat32Tensor(Bitmap bitmap, float[] normMeanRGB, float[] normStdRGB) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int plane = w * h;
        int[] pixels = new int[plane];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        float[] data = new float[3 * plane];
        for (int i = 0; i < plane; i++) {
            int pixel = pixels[i];
            data[i] = (((pixel >> 16) & 0xff) / 255f - normMeanRGB[0]) / normStdRGB[0];
            data[plane + i] = (((pixel >> 8) & 0xff) / 255f - normMeanRGB[1]) / normStdRGB[1];
            data[2 * plane + i] = ((pixel & 0xff) / 255f - normMeanRGB[2]) / normStdRGB[2];
        }
        return Tensor.fromBlob(data, new long[] {1, 3, h, w});
    }
}
