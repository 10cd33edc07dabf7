/*
 * Stand-in for the Lansatec (cloudwalk) liveness SDK (not served): quality scores of a detected face.
 */
package cn.lansatec.libproject.compile;

public class FaceQuality {

    public float confidence;
    public float clarity;
    public float brightness;
    public float yaw;
    public float pitch;
    public float roll;
    public float mouthOpening;
    public float leftEyeOpening;
    public float rightEyeOpening;
    public float blackframeglassProb;
    public float sunglassProb;
    public float skinScore;
    public float proceduremask;
    public float occlusion;
    public float occlusionFace;
    public float occlusionNose;
    public float occlusionLeftEye;
    public float occlusionRightEye;
    public float occlusionMouth;
}
