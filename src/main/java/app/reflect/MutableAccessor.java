package app.reflect;

import kotlin.Unit;

/**
 * Accessor whose result type is fixed to Unit; V is carried only for implementers.
 */
public interface MutableAccessor<V> extends Accessor<Unit> {}
