/*
 * Stand-in for the Lansatec (cloudwalk) liveness SDK (not served): one detected face and its frame.
 */
package cn.lansatec.libproject.compile;

public class FaceInfo {

    public int channels;
    public int width;
    public int height;
    public byte[] data;
    public String encData;
    public long timestamp;

    public float pitch;
    public float roll;
    public float yaw;
    public int faceId;
    public int rectX;
    public int rectY;
    public int rectWidth;
    public int rectHeight;
    public int stage;
    public int red;
    public int green;
    public int blue;
    public float alpha;
    public float keypointScore;
    public int keypointCount;
    public KeyPoint[] keypoints;
    public FaceQuality quality;
}
