package com.belralin.photocolloage.ad

/** Styles for a [NativeAdHolder]: none are set, so the holder keeps its own look. */
class NativeAdStyles
