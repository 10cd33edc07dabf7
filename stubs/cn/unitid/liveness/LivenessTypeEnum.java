/*
 * Stand-in for the unitid liveness SDK (not served): the actions a user may be asked to perform.
 */
package cn.unitid.liveness;

public enum LivenessTypeEnum {
    Eye,
    Mouth,
    HeadUp,
    HeadDown,
    HeadLeft,
    HeadRight,
    HeadLeftOrRight
}
