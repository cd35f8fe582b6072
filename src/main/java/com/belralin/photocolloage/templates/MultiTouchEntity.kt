package com.belralin.photocolloage.templates

/** Skeleton of part 12's movable entity, so that CollageSession compiles. */
abstract class MultiTouchEntity
