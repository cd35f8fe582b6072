/*
 * Type that can be told to refresh through one no-argument method.
 */
package app.gallery;

public interface Refreshable {
    void refresh();
}
