package com.github.flipzeus

/** Stands in for the FlipView library's FlipDirection (not served by the Maven registry): the two flip axes. */
enum class FlipDirection { HORIZONTAL, VERTICAL }
