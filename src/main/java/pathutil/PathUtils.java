/*
 * Static helpers for building paths and collecting key-path matches. shapeToPath turns a start
 * point and cubic segments into an android Path. addMatchingKeyPath records elements whose name
 * matches a key path at a given depth. Small helpers cover floor modulo, clamping and point
 * addition.
 */
package pathutil;

import android.graphics.Path;
import android.graphics.PointF;

import animation.NamedElement;

import model.CubicCurveData;
import model.KeyPathNode;

import content.ShapeData;

import java.util.ArrayList;

public final class PathUtils
{
	// Floor modulo of the values truncated to int
	public static int floorMod(float value, float modulus) {
		// Both arguments are truncated toward zero first, so (-10.7, 100) becomes (-10, 100) and
		// yields 90, and the result takes the divisor's sign. A modulus below 1 truncates to 0,
		// and the integer division then throws ArithmeticException.
		int dividend = (int) value;
		int divisor = (int) modulus;
		int quotient = dividend / divisor;
		if ((dividend ^ divisor) < 0 && dividend % divisor != 0) {
			quotient--;
		}
		return dividend - divisor * quotient;
	}

	/**
	 * A single static point, reused by every shapeToPath call, that tracks the previous vertex.
	 */
	public static final PointF scratchPoint = new PointF();

	public static void addMatchingKeyPath(KeyPathNode keyPath, int depth, ArrayList<KeyPathNode> accumulator, KeyPathNode currentPartialKeyPath, NamedElement element) {
		if (keyPath.matches(depth, element.getName())) {
			String name = element.getName();
			// The added node extends currentPartialKeyPath with this element's name and holds the
			// element as its resolved target.
			KeyPathNode withAddedKey = new KeyPathNode(currentPartialKeyPath);
			withAddedKey.keys.add(name);
			KeyPathNode resolved = new KeyPathNode(withAddedKey);
			resolved.resolvedElement = element;
			accumulator.add(resolved);
		}
	}

	public static PointF addPoints(PointF first, PointF second) {
		return new PointF(first.x + second.x, first.y + second.y);
	}

	public static float clamp(float value, float min, float max) {
		// If min exceeds max, the result is min.
		return Math.max(min, Math.min(max, value));
	}

	public static void shapeToPath(ShapeData shapeData, Path path) {
		path.reset();
		PointF initialPoint = shapeData.initialPoint;
		path.moveTo(initialPoint.x, initialPoint.y);
		scratchPoint.set(initialPoint.x, initialPoint.y);
		for (int i = 0; i < shapeData.curves.size(); i++) {
			CubicCurveData cubicCurveData = shapeData.curves.get(i);
			PointF controlPoint1 = cubicCurveData.controlPoint1;
			PointF controlPoint2 = cubicCurveData.controlPoint2;
			PointF vertex = cubicCurveData.vertex;
			// A segment whose first control point sits on the previous vertex and whose second
			// sits on its own vertex is straight, so lineTo replaces cubicTo.
			if (controlPoint1.equals(scratchPoint) && controlPoint2.equals(vertex)) {
				path.lineTo(vertex.x, vertex.y);
			} else {
				path.cubicTo(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y, vertex.x, vertex.y);
			}
			scratchPoint.set(vertex.x, vertex.y);
		}
		if (shapeData.closed) {
			path.close();
		}
	}
}
