package com.belralin.photocolloage.photoselector.entity;

/** Skeleton: part 04 makes the picked-photo entry; here only the field PhotoSelectorSelectionListener reads. */
public class PhotoModel {
    public String path;
}
