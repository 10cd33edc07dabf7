/*
 * Stand-in for the unitid liveness SDK (not served): how a liveness session ended.
 */
package cn.unitid.liveness;

public enum FaceStatusEnum {
    OK,
    Error_DetectTimeout,
    Error_LivenessTimeout,
    Error_Timeout
}
