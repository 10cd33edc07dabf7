package com.iflytek.oshall.ahzwfw.data.model;

/**
 * Rating summary of a service. Every number arrives as text (avgStars such as "4.5",
 * totalEva and the per-star counts), so callers parse after a blank check.
 */
public class ServiceEvaluationScoreInfo {

    private String avgStars;
    private String totalEva;
    private String star1;
    private String star2;
    private String star3;
    private String star4;
    private String star5;

    public String getAvgStars() {
        return avgStars;
    }

    public String getTotalEva() {
        return totalEva;
    }

    public String getStar1() {
        return star1;
    }

    public String getStar2() {
        return star2;
    }

    public String getStar3() {
        return star3;
    }

    public String getStar4() {
        return star4;
    }

    public String getStar5() {
        return star5;
    }
}
