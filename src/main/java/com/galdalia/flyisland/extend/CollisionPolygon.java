/*
 * Keeps a polygon hit shape placed with setPosition. overlaps uses Intersector's convex polygon
 * test, so the result only holds when both shapes are convex.
 */
package com.galdalia.flyisland.extend;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;

/**
 * Convex hit shape in local coordinates, moved with setPosition.
 */
public class CollisionPolygon extends Polygon {

	public CollisionPolygon(float[] vertices) {
		super(vertices);
	}

	public CollisionPolygon(float[] vertices, float x, float y) {
		super(vertices);
		setPosition(x, y);
	}

	public boolean overlaps(Polygon other) {
		return Intersector.overlapConvexPolygons(this, other);
	}
}
