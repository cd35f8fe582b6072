package com.belralin.photocolloage.photoselector.entity;

import android.net.Uri;

/**
 * One picture of the device. path is its file path (the key for the selection and the folder),
 * uri its content uri (loaded into thumbnails and handed back as the result).
 */
public final class PhotoModel {
    public String path;
    public Uri uri;
    public String name;
    public long size;
    public long lastModified;
    public PhotoType photoType = PhotoType.ALBUM;

    public PhotoModel(String path, Uri uri, String name, long size, long lastModified) {
        this.path = path;
        this.uri = uri;
        this.name = name;
        this.size = size;
        this.lastModified = lastModified;
    }

    public enum PhotoType {
        ALBUM, CAMERA
    }
}
