// Stand-in for the PyTorch Android runtime (org.pytorch): native code that cannot run here.
package org.pytorch;

/** A model's input or output value: a tensor or a tuple of values. */
public final class IValue {
    private final Tensor tensor;
    private final IValue[] tuple;

    private IValue(Tensor tensor, IValue[] tuple) {
        this.tensor = tensor;
        this.tuple = tuple;
    }

    public static IValue from(Tensor tensor) {
        return new IValue(tensor, null);
    }

    static IValue tupleFrom(IValue... values) {
        return new IValue(null, values);
    }

    public Tensor toTensor() {
        if (tensor == null) throw new IllegalStateException("IValue is not a Tensor");
        return tensor;
    }

    public IValue[] toTuple() {
        if (tuple == null) throw new IllegalStateException("IValue is not a Tuple");
        return tuple;
    }
}
