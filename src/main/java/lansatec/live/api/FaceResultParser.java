/*
 * Copies one face-detection result from a string-keyed map into a FaceInfo, converting most values
 * through CwUtils with 0 passed as the fallback. Frame, pose and rectangle fields are read
 * directly by key. Keypoints come from a single string of "x,y" pairs separated by semicolons, and
 * quality fields are delegated to parseQuality with an empty prefix. Both methods return false
 * only when an argument is null; otherwise they fill the fields and return true even if keys are
 * missing.
 */
package lansatec.live.api;

import android.text.TextUtils;

import cn.lansatec.libproject.compile.FaceInfo;
import cn.lansatec.libproject.compile.FaceQuality;
import cn.lansatec.libproject.compile.KeyPoint;
import cn.lansatec.util.CwUtils;

import java.util.Map;

/**
 * Stateless helper whose methods write into caller-supplied objects instead of returning new ones.
 */
class FaceResultParser {
    public static boolean parseFaceInfo(Map<String, Object> faceResultObj, FaceInfo faceResult) {
        if (null == faceResultObj || null == faceResult) {
            return false;
        }

        // 帧图像
        faceResult.channels = CwUtils.getIntVal(faceResultObj.get(String.format("nChannels")), 0);
        // String.format with no arguments returns its pattern unchanged, so each key here is the
        // literal text.
        faceResult.width = CwUtils.getIntVal(faceResultObj.get(String.format("width")), 0);
        faceResult.height = CwUtils.getIntVal(faceResultObj.get(String.format("height")), 0);
        // data and enc_data are cast, not converted, so the map must hold a byte[] and a String
        // under these keys, or nothing, which gives null. Any other type throws
        // ClassCastException.
        faceResult.data = (byte[]) faceResultObj.get(String.format("data"));
        faceResult.encData = (String) faceResultObj.get(String.format("enc_data"));
        faceResult.timestamp = CwUtils.getLongVal(faceResultObj.get(String.format("timestamp")), 0);

        // 姿态/关键点
        faceResult.pitch = CwUtils.getFloatVal(faceResultObj.get(String.format("pitch")), 0);
        faceResult.roll = CwUtils.getFloatVal(faceResultObj.get(String.format("roll")), 0);
        faceResult.yaw = CwUtils.getFloatVal(faceResultObj.get(String.format("yaw")), 0);
        faceResult.faceId = CwUtils.getIntVal(faceResultObj.get(String.format("faceId")), 0);
        faceResult.rectX = CwUtils.getIntVal(faceResultObj.get(String.format("rect_x")), 0);
        faceResult.rectY = CwUtils.getIntVal(faceResultObj.get(String.format("rect_y")), 0);
        faceResult.rectWidth = CwUtils.getIntVal(faceResultObj.get(String.format("rect_width")), 0);
        faceResult.rectHeight = CwUtils.getIntVal(faceResultObj.get(String.format("rect_height")), 0);
        faceResult.stage = CwUtils.getIntVal(faceResultObj.get(String.format("stage")), 0);
        faceResult.red = CwUtils.getIntVal(faceResultObj.get(String.format("r")), 0);
        faceResult.green = CwUtils.getIntVal(faceResultObj.get(String.format("g")), 0);
        faceResult.blue = CwUtils.getIntVal(faceResultObj.get(String.format("b")), 0);
        faceResult.alpha = CwUtils.getFloatVal(faceResultObj.get(String.format("alpha")), 0);
        faceResult.keypointScore = CwUtils.getFloatVal(faceResultObj.get(String.format("keypoint_score")), 0);

        // The count comes from nkeypt and is stored as given; it is not checked against the number
        // of pairs parsed below.
        int keypointCount = CwUtils.getIntVal(faceResultObj.get(String.format("nkeypt")), 0);

        faceResult.keypointCount = keypointCount;

        // Concatenating with "" turns a missing value into the text null, which has no semicolon
        // and so yields null keypoints.
        String keypoints = faceResultObj.get(String.format("keypoints")) + "";
        KeyPoint[] parsedKeypoints = null;
        // At least one semicolon is required, so a lone pair such as 12,34 is not parsed. For
        // example, 1,2;3,4; splits into two entries because split drops trailing empty strings,
        // giving two KeyPoints.
        if (!TextUtils.isEmpty(keypoints) && -1 != keypoints.indexOf(";")) {
            String[] tempKeypoints = keypoints.split(";");
            if (null != tempKeypoints && tempKeypoints.length > 0) {
                parsedKeypoints = new KeyPoint[tempKeypoints.length];
                for (int i = 0; i < tempKeypoints.length; ++i) {
                    String[] tempPoint = tempKeypoints[i].split(",");
                    // An entry with fewer than two comma parts leaves its array slot null, so
                    // readers of keypoints may meet null elements.
                    if (null != tempPoint && tempPoint.length >= 2) {
                        float x = CwUtils.getFloatVal(tempPoint[0], 0);
                        float y = CwUtils.getFloatVal(tempPoint[1], 0);
                        parsedKeypoints[i] = new KeyPoint(x, y);
                    }
                }
            }
        }
        faceResult.keypoints = parsedKeypoints;

        // 质量,姿势检测结果
        faceResult.quality = new FaceQuality();
        // With an empty prefix the keys take the form _quality.confidence, because the format
        // always inserts an underscore after the prefix.
        parseQuality(faceResultObj, "", faceResult.quality);

        return true;
    }

    /**
     * Reads each metric from the key built as prefix, underscore, metric name; for example, prefix
     * face gives face_quality.clarity. Every value is converted with 0 passed as the fallback.
     */
    public static boolean parseQuality(Map<String, Object> qualityResultObj, String prefix,
            FaceQuality qualityResult) {
        // A null prefix is rejected; String.format would otherwise render it as the text null in
        // every key.
        if (null == qualityResultObj || null == prefix || null == qualityResult) {
            return false;
        }

        qualityResult.confidence =
                CwUtils.getFloatVal(
                        qualityResultObj.get(String.format("%s_%s", prefix, "quality.confidence")), 0);
        qualityResult.clarity =
                CwUtils.getFloatVal(
                        qualityResultObj.get(String.format("%s_%s", prefix, "quality.clarity")), 0);
        qualityResult.brightness =
                CwUtils.getFloatVal(
                        qualityResultObj.get(String.format("%s_%s", prefix, "quality.brightness")), 0);
        qualityResult.yaw =
                CwUtils.getFloatVal(
                        qualityResultObj.get(String.format("%s_%s", prefix, "quality.yaw")), 0);
        qualityResult.pitch =
                CwUtils.getFloatVal(
                        qualityResultObj.get(String.format("%s_%s", prefix, "quality.pitch")), 0);
        qualityResult.roll =
                CwUtils.getFloatVal(
                        qualityResultObj.get(String.format("%s_%s", prefix, "quality.roll")), 0);
        qualityResult.mouthOpening =
                CwUtils.getFloatVal(
                        qualityResultObj.get(String.format("%s_%s", prefix, "quality.mouthOpening")), 0);
        qualityResult.leftEyeOpening =
                CwUtils.getFloatVal(
                        qualityResultObj.get(String.format("%s_%s", prefix, "quality.leftEyeOpening")), 0);
        qualityResult.rightEyeOpening =
                CwUtils.getFloatVal(
                        qualityResultObj.get(String.format("%s_%s", prefix, "quality.rightEyeOpening")), 0);
        qualityResult.blackframeglassProb =
                CwUtils.getFloatVal(
                        qualityResultObj.get(String.format("%s_%s", prefix, "quality.blackframeglassProb")),
                        0);
        qualityResult.sunglassProb =
                CwUtils.getFloatVal(
                        qualityResultObj.get(String.format("%s_%s", prefix, "quality.sunglassProb")), 0);
        qualityResult.skinScore =
                CwUtils.getFloatVal(
                        qualityResultObj.get(String.format("%s_%s", prefix, "quality.skinScore")), 0);
        qualityResult.proceduremask =
                CwUtils.getFloatVal(
                        qualityResultObj.get(String.format("%s_%s", prefix, "quality.proceduremask")), 0);
        qualityResult.occlusion =
                CwUtils.getFloatVal(
                        qualityResultObj.get(String.format("%s_%s", prefix, "quality.occlusion")), 0);
        // Occlusion keys use lowercase underscore names such as occlusion_face and
        // occlusion_lefteye while the fields are camel case, so renaming a field must leave its
        // key unchanged.
        qualityResult.occlusionFace =
                CwUtils.getFloatVal(
                        qualityResultObj.get(String.format("%s_%s", prefix, "quality.occlusion_face")), 0);
        qualityResult.occlusionNose =
                CwUtils.getFloatVal(
                        qualityResultObj.get(String.format("%s_%s", prefix, "quality.occlusion_nose")), 0);
        qualityResult.occlusionLeftEye =
                CwUtils.getFloatVal(
                        qualityResultObj.get(String.format("%s_%s", prefix, "quality.occlusion_lefteye")), 0);
        qualityResult.occlusionRightEye =
                CwUtils.getFloatVal(
                        qualityResultObj.get(String.format("%s_%s", prefix, "quality.occlusion_righteye")), 0);
        qualityResult.occlusionMouth =
                CwUtils.getFloatVal(
                        qualityResultObj.get(String.format("%s_%s", prefix, "quality.occlusion_mouth")), 0);

        // Returns true whenever the arguments are non-null, even if none of the keys were present.
        return true;
    }
}
