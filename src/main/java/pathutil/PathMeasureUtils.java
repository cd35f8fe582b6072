/*
 * Static path and drawing helpers. trimPath cuts a Path down to a fractional, offset stretch of
 * its length that can wrap around its end, using a PathMeasure and scratch Paths kept per thread.
 * getMatrixScale reads a matrix's scale by mapping a segment of length 1. The rest close streams,
 * save canvas layers and read screen density.
 */
package pathutil;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import java.io.Closeable;

public final class PathMeasureUtils
{
	/**
	 * Each thread gets its own measure, scratch paths and point array, so trimPath and
	 * getMatrixScale reuse them without allocating and without sharing between threads.
	 */
	public static final ThreadLocal<PathMeasure> pathMeasureLocal = new ThreadLocal<PathMeasure>() {
		@Override
		public final PathMeasure initialValue() {
			return new PathMeasure();
		}
	};
	public static final ThreadLocal<Path> tempSegment = new ThreadLocal<Path>() {
		@Override
		public final Path initialValue() {
			return new Path();
		}
	};
	public static final ThreadLocal<Path> tempCombined = new ThreadLocal<Path>() {
		@Override
		public final Path initialValue() {
			return new Path();
		}
	};
	/**
	 * Setting both coordinates to this value puts a point at distance 1 from the origin.
	 */
	public static final float DIAGONAL_LENGTH_FACTOR = (float) (Math.sqrt(2.0d) / 2.0d);
	public static final ThreadLocal<float[]> tempMatrixPoints = new ThreadLocal<float[]>() {
		@Override
		public final float[] initialValue() {
			return new float[4];
		}
	};

	// Trims the path to the part between the start and end fractions, shifted by offset and wrapped around its length
	public static void trimPath(Path path, float start, float end, float offset) {
		PathMeasure pathMeasure = pathMeasureLocal.get();
		Path segmentPath = tempSegment.get();
		Path wrapPath = tempCombined.get();
		pathMeasure.setPath(path, false);
		float length = pathMeasure.getLength();
		// Start 1 with end 0 leaves the path untouched.
		if (start == 1.0f && end == 0.0f) {
			return;
		}
		// Paths shorter than 1 unit, and spans within 0.01 of the whole length, are left as they
		// are.
		if (length < 1.0f || Math.abs((end - start) - 1.0f) < 0.01d) {
			return;
		}
		float startLength = start * length;
		float endLength = end * length;
		float min = Math.min(startLength, endLength);
		float max = Math.max(startLength, endLength);
		float offsetLength = offset * length;
		float newStart = min + offsetLength;
		float newEnd = max + offsetLength;
		// When both shifted bounds pass the end they are wrapped back. For example, length 100
		// with start 0.2, end 0.5 and offset 0.9 gives 110 and 140, which become 10 and 40.
		if (newStart >= length && newEnd >= length) {
			newStart = (float) PathUtils.floorMod(newStart, length);
			newEnd = (float) PathUtils.floorMod(newEnd, length);
		}
		// floorMod works on truncated ints, so wrapped bounds lose their fractional part, and -10
		// with length 100 becomes 90.
		if (newStart < 0.0f) {
			newStart = (float) PathUtils.floorMod(newStart, length);
		}
		if (newEnd < 0.0f) {
			newEnd = (float) PathUtils.floorMod(newEnd, length);
		}
		// Equal bounds mean an empty stretch, so the path is cleared.
		if (newStart == newEnd) {
			path.reset();
			return;
		}
		// A start at or after the end means the stretch crosses the path's end. Moving the start
		// below zero lets the branch below add the tail piece.
		if (newStart >= newEnd) {
			newStart -= length;
		}
		segmentPath.reset();
		// getSegment clamps to [0, length], so the second segment fills in the out-of-range part.
		// For example, -10 to 20 yields 0 to 20 plus 90 to 100.
		pathMeasure.getSegment(newStart, newEnd, segmentPath, true);
		if (newEnd > length) {
			wrapPath.reset();
			pathMeasure.getSegment(0.0f, newEnd % length, wrapPath, true);
			segmentPath.addPath(wrapPath);
		} else if (newStart < 0.0f) {
			wrapPath.reset();
			pathMeasure.getSegment(newStart + length, length, wrapPath, true);
			segmentPath.addPath(wrapPath);
		}
		path.set(segmentPath);
	}

	/**
	 * Runtime exceptions from close propagate, while checked exceptions are discarded.
	 */
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception ignored) {
			}
		}
	}

	public static float getMatrixScale(Matrix matrix) {
		float[] points = tempMatrixPoints.get();
		points[0] = 0.0f;
		points[1] = 0.0f;
		float factor = DIAGONAL_LENGTH_FACTOR;
		points[2] = factor;
		points[3] = factor;
		// The mapped length of the unit segment is the matrix's scale, for example 2 for a uniform
		// scale by 2. Translation cancels out in the difference.
		matrix.mapPoints(points);
		return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
	}

	public static void saveLayer(Canvas canvas, RectF rectF, Paint paint) {
		canvas.saveLayer(rectF, paint);
	}

	public static float getDisplayDensity() {
		// Reads from system resources, so no Context is needed.
		return Resources.getSystem().getDisplayMetrics().density;
	}

}
