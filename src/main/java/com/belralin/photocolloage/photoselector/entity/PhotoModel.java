package com.belralin.photocolloage.photoselector.entity;

/** Skeleton for part 04: a picked photo. */
public class PhotoModel {
}
