/*
 * Stand-in for the Lansatec (cloudwalk) liveness SDK (not served): a face key point.
 */
package cn.lansatec.libproject.compile;

public class KeyPoint {

    public float x;
    public float y;

    public KeyPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
