package listener;

/** Listener of the picked strip: it hears the position of each tapped thumbnail. */
public interface PhotoSelectionListener {
    void onPhotoSelected(int position);
}
