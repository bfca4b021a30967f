package com.selvinex;

/**
 * Rotates offsets about a centre: after reset(cx, cy, angle), xy(dx, dy) sets newX, newY to the
 * point (cx, cy) + (dx, dy) rotated counter-clockwise by angle degrees.
 */
public class Rotate {

    /** The result of xy. */
    public double newX, newY;

    private double centerX, centerY, angle;

    /** The constructor sets the centre and the angle, as reset. */
    public Rotate(double centerX, double centerY, double angle) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.angle = angle;
    }

    /** Sets the centre and the angle (degrees, counter-clockwise) used by xy. */
    public void reset(double centerX, double centerY, double angle) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.angle = angle;
    }

    /** Sets newX, newY to the centre plus (dx, dy) rotated by the angle. */
    public void xy(double dx, double dy) {
        double radians = Math.toRadians(angle);
        double cos = Math.cos(radians), sin = Math.sin(radians);
        newX = centerX + dx * cos - dy * sin;
        newY = centerY + dx * sin + dy * cos;
    }

}
