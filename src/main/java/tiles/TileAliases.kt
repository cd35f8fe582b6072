package tiles

/** A frame over a cell: (cell index, frame drawable id). */
typealias SpriteFrame = IntPair

/** One layout: its polygons and frames. */
typealias QuadGroup = SpriteStrip
