// Stand-in for the PyTorch Android runtime (org.pytorch): native code that cannot run here.
package org.pytorch;

/** A float tensor: its values in row-major order and its shape. */
public final class Tensor {
    final float[] data;
    final long[] shape;

    Tensor(float[] data, long[] shape) {
        this.data = data;
        this.shape = shape;
    }

    public static Tensor fromBlob(float[] data, long[] shape) {
        return new Tensor(data, shape);
    }

    public float[] getDataAsFloatArray() {
        return data;
    }
}
