// Stand-in for BlurFactor of Blurry (jp.wasabeef:blurry 3.x; the served 4.0.1 keeps it package-private):
// the size the blurred picture is made at.
package jp.wasabeef.blurry.internal;

public class BlurFactor {
    /**
     * Blurry's factor also has radius, sampling and colour.
     */
    public int width;
    public int height;
}
