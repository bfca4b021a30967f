package com.selvinex;

/**
 * Finds how close a point is to a line segment (for picking the nearest path segment).
 */
public class CloseToLineSegment {

    /** Set by distance: the point of the segment closest to the given point. */
    public double closestX, closestY;
    /** Set by distance: where the closest point lies, 0 (x1,y1) .. 1 (x2,y2). */
    public double t;

    /**
     * Returns the distance from px,py to the segment x1,y1 - x2,y2 and sets closestX/Y and t
     * (a zero-length segment gives its one point).
     */
    public double distance(double px, double py, double x1, double y1, double x2, double y2) {
        double dx = x2 - x1, dy = y2 - y1;
        double len2 = dx * dx + dy * dy;
        t = len2 == 0? 0 : Math.max(0, Math.min(1, ((px - x1) * dx + (py - y1) * dy) / len2));
        closestX = x1 + t * dx;
        closestY = y1 + t * dy;
        return Math.hypot(px - closestX, py - closestY);
    }

}
