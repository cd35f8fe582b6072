package listener;

/** Listener of the picked strip; the strip reports nothing through it. */
public interface PhotoSelectionListener {
}
