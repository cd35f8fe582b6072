/*
 * Callback that receives the new position as an int when it changes.
 */
package app.gallery;

public abstract interface OnIndexChangedListener {
    void onIndexChanged(int index);

}
