/*
 * Holds a list of tile strips or parsed numbers and builds tile layouts. createForType returns the
 * matching layout subclass for a simple layout. For a complex layout it returns a new holder with
 * one strip picked from TileLayoutComplex by type and orientation, and it sets the shared static
 * scaleFactor. parsePathData turns a numeric string into floats, and fromAttribute applies it to a
 * named XML attribute.
 */
package tiles;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class PathParser {
  /**
   * Layout subclasses fill this with strips, while parsePathData stores its parsed Float values
   * here through the untyped constructor.
   */
  public ArrayList<SpriteStrip> elements;
    
  /**
   * Static and shared by every caller. Each complex createForType call for types 1 to 10
   * overwrites it (0.7 for type 1, 0.95 for types 3 and 5, 1.0 for the rest), so the last such
   * call wins; simple layouts leave it unchanged.
   */
  public static float scaleFactor = 1.0f;

  /**
   * Nine groups of resource ids, holding 12, 16, 22, 18, 21, 13, 10, 16 and 9 entries.
   */
  public static final int[][] resourceIdGroups = new int[][]{
      new int[]{
          2131230859, 2131230860, 2131230863, 2131230864, 2131230865, 2131230866, 2131230867, 2131230868, 
          2131230869, 2131230870, 2131230861, 2131230862, 
      }, 
      new int[]{
          2131230871, 2131230872, 2131230879, 2131230880, 2131230881, 2131230882, 2131230883, 2131230884, 
          2131230885, 2131230886, 2131230873, 2131230874, 2131230875, 2131230876, 2131230877, 2131230878, 
      }, 
      new int[]{
          2131230887, 2131230888, 2131230899, 2131230902, 2131230903, 2131230904, 2131230905, 2131230906, 
          2131230907, 2131230908, 2131230889, 2131230890, 2131230891, 2131230892, 2131230893, 2131230894, 
          2131230895, 2131230896, 2131230897, 2131230898, 2131230900, 2131230901, 
      }, 
      new int[]{
          2131230909, 2131230910, 2131230919, 2131230920, 2131230921, 2131230922, 2131230923, 2131230924, 
          2131230925, 2131230926, 2131230911, 2131230912, 2131230913, 2131230914, 2131230915, 2131230916, 
          2131230917, 2131230918, 
      }, 
      new int[]{
          2131230927, 2131230928, 2131230939, 2131230941, 2131230942, 2131230943, 2131230944, 2131230945, 
          2131230946, 2131230947, 2131230929, 2131230930, 2131230931, 2131230932, 2131230933, 2131230934, 
          2131230935, 2131230936, 2131230937, 2131230938, 2131230940, 
      }, 
      new int[]{
          2131230948, 2131230949, 2131230953, 2131230954, 2131230955, 2131230956, 2131230957, 2131230958, 
          2131230959, 2131230960, 2131230950, 2131230951, 2131230952, 
      }, 
      new int[]{
          2131230961, 2131230962, 2131230963, 2131230964, 2131230965, 2131230966, 2131230967, 2131230968, 
          2131230969, 2131230970, 
      }, 
      new int[]{
          2131230971, 2131230972, 2131230979, 2131230980, 2131230981, 2131230982, 2131230983, 2131230984, 
          2131230985, 2131230986, 2131230973, 2131230974, 2131230975, 2131230976, 2131230977, 2131230978, 
      }, 
      new int[]{
          2131230987, 2131230988, 2131230989, 2131230990, 2131230991, 2131230992, 2131230993, 2131230994, 
          2131230995, 
      }, 
  };

  public PathParser(ArrayList elements) {
    this.elements = elements;
  }

  /**
   * Leaves elements null; the complex branch of createForType assigns a fresh list right after.
   */
  public PathParser() {}

  /**
   * For simple layouts, types 1 to 9 map to their own subclasses sized width by height, and any
   * other type returns null. Complex layouts always return a holder, which is empty, with
   * scaleFactor untouched, for types outside 1 to 10.
   */
  public static PathParser createForType(final int type, final int width, final int height, final boolean complex) {
    if (!complex) {
      if (type == 1) {
        return new TileLayoutSimple(width, height);
      }
      if (type == 2) {
        return new TwoPieceTiles(width, height);
      }
      if (type == 3) {
        return new TileShapes(width, height);
      }
      if (type == 4) {
        return new FourPieceTiles(width, height);
      }
      if (type == 5) {
        return new FivePieceTiles(width, height);
      }
      if (type == 6) {
        return new SixPieceTiles(width, height);
      }
      if (type == 7) {
        return new SevenPieceTiles(width, height);
      }
      if (type == 8) {
        return new QuadTileLayout(width, height);
      }
      if (type == 9) {
        return new GridTiles(width, height);
      }
    } else {
      final PathParser polygonShapes = new PathParser();
      polygonShapes.elements = new ArrayList<SpriteStrip>();
      // The full complex layout is built on each call, and only one of its strips is copied out by
      // index.
      final PathParser item = new TileLayoutComplex(width, height);
      if (type == 1) {
        polygonShapes.elements.add(item.elements.get(0));
        PathParser.scaleFactor = 0.7f;
      }
      if (type == 2) {
        // Square or landscape sizes take strip 1 and portrait takes strip 2: 1080 by 1920 gives
        // strip 2, and 1000 by 1000 gives strip 1.
        if (height <= width) {
          polygonShapes.elements.add(item.elements.get(1));
        } else {
          polygonShapes.elements.add(item.elements.get(2));
        }
        PathParser.scaleFactor = 1.0f;
      }
      else if (type == 3) {
        polygonShapes.elements.add(item.elements.get(3));
        PathParser.scaleFactor = 0.95f;
      }
      else if (type == 4) {
        polygonShapes.elements.add(item.elements.get(4));
        PathParser.scaleFactor = 1.0f;
      }
      else if (type == 5) {
        polygonShapes.elements.add(item.elements.get(5));
        PathParser.scaleFactor = 0.95f;
      }
      else if (type == 6) {
        // The order flips for types 6 and 7: square or landscape takes the higher index (7 or 9)
        // and portrait the lower (6 or 8).
        if (height <= width) {
          polygonShapes.elements.add(item.elements.get(7));
        } else {
          polygonShapes.elements.add(item.elements.get(6));
        }
        PathParser.scaleFactor = 1.0f;
      }
      else if (type == 7) {
        if (height <= width) {
          polygonShapes.elements.add(item.elements.get(9));
        } else {
          polygonShapes.elements.add(item.elements.get(8));
        }
        PathParser.scaleFactor = 1.0f;
      }
      else if (type == 8) {
        polygonShapes.elements.add(item.elements.get(10));
        PathParser.scaleFactor = 1.0f;
      }
      else if (type == 9) {
        polygonShapes.elements.add(item.elements.get(11));
        PathParser.scaleFactor = 1.0f;
      }
      else if (type == 10) {
        polygonShapes.elements.add(item.elements.get(12));
        PathParser.scaleFactor = 1.0f;
      }
      return polygonShapes;
    }
    return null;
  }

  /**
   * Reads numbers up to the first path command letter or ')' and ignores the rest. 'e' and 'E' are
   * not commands, so exponents stay inside a number. A minus sign also starts a new number, except
   * right after an exponent mark. An empty string gives an empty list.
   */
  public static PathParser parsePathData(final String s) {
    final int length = s.length();
    final ArrayList<Float> list = new ArrayList<Float>();
    // Scanning starts at the second character, so a minus at position 0 stays inside the first
    // number and s.charAt(i - 1) below is always in range; index marks where the current number
    // starts.
    int i = 1;
    int index = 0;
    for (; i < length; ++i) {
      final char char1 = s.charAt(i);
      switch (char1) {
        // Digits, dots, 'e', '+' and any other unlisted character just extend the current number.
        default: {
          continue;
        }
        case '-':
        case ' ':
        case ',':
        case '\t':
        case '\n': {
          if (char1 == '-' && (s.charAt(i - 1) == 'e' || s.charAt(i - 1) == 'E')) {
            continue;
          }
          final String substring = s.substring(index, i);
          if (substring.trim().length() > 0) {
            list.add(Float.parseFloat(substring));
            if (char1 == '-') {
              // The minus starts the next number: "1-2" gives 1, -2.
              index = i;
            }
            else {
              // Example: "1.5, 2 3" gives 1.5, 2, 3.
              index = i + 1;
            }
          }
          else if (char1 != '-') {
            // Blank text before a separator moves the start past it, while a minus keeps the start
            // on itself. For "1, -2", the comma adds 1 and sets the start to 2, the space moves it
            // to 3, the minus leaves it at 3, and the tail "-2" is parsed after the loop.
            ++index;
          }
          continue;
        }
        case ')':
        case 'A':
        case 'C':
        case 'H':
        case 'L':
        case 'M':
        case 'Q':
        case 'S':
        case 'T':
        case 'V':
        case 'Z':
        case 'a':
        case 'c':
        case 'h':
        case 'l':
        case 'm':
        case 'q':
        case 's':
        case 't':
        case 'v':
        case 'z': {
          final String substring2 = s.substring(index, i);
          if (substring2.trim().length() > 0) {
            // Malformed text here, such as "1.2.3", throws NumberFormatException; only the tail
            // after the loop is guarded.
            list.add(Float.parseFloat(substring2));
          }
          return new PathParser(list);
        }
      }
    }
    // Whatever follows the last separator is the final number, and a tail that cannot be parsed is
    // dropped without error.
    final String substring3 = s.substring(index);
    if (substring3.length() > 0) {
      try {
        list.add(Float.parseFloat(substring3));
      }
      catch (NumberFormatException ex) {}
    }
    return new PathParser(list);
  }

  public static final PathParser fromAttribute(final XmlPullParser xmlPullParser, final String s) {
    // Returns the parse of the first attribute whose name equals s exactly, or null when none
    // matches.
    for (int attributeCount = xmlPullParser.getAttributeCount(), i = 0; i < attributeCount; ++i) {
      if (xmlPullParser.getAttributeName(i).equals(s)) {
        return parsePathData(xmlPullParser.getAttributeValue(i));
      }
    }
    return null;
  }
}
