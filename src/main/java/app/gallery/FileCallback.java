/*
 * Callback type that receives one AlbumItem per call through accept.
 */
package app.gallery;

public interface FileCallback {

	void accept(AlbumItem item);
}
