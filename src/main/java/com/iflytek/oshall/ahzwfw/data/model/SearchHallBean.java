/*
 * Holds one search-result record as a flat set of text properties, each a private String with a
 * plain getter and setter and nothing more. A caller fills it through the setters, or through any
 * tool that maps properties by name, and reads the values back unchanged. No method parses, trims,
 * validates or links one field to another, so each field is null until its setter runs, and a
 * setter given null simply stores null.
 */
package com.iflytek.oshall.ahzwfw.data.model;

/**
 * No constructor is declared, so the implicit no-argument one is the only way to create an
 * instance, and every field starts as null.
 */
public class SearchHallBean {
    /**
     * The field, its getter and its setter all use the exact spelling acceptConditon; renaming
     * only one of them would split the property in two for any code that matches by name.
     */
    private String acceptConditon;
    /**
     * areacode and areaname are stored separately with no lookup between them, so setting one
     * leaves the other as it was.
     */
    private String areacode;
    private String areaname;
    private String category;
    private String categoryname;
    private String compDeptCode;
    private String compDeptName;
    private String id;
    private String mlqdTypeName;
    private String origin;
    private String originname;
    /**
     * Kept as text rather than as a number or a date; the class imposes no format on it.
     */
    private String promisetime;
    /**
     * score is a String, so any ranking by it must convert it first; compared as text, "9" sorts
     * after "10". Nothing here checks that the text is numeric.
     */
    private String score;
    private String secondTypeName;
    private String serviceobject;
    private String serviceobjectName;
    private String ssqdTypeCode;
    private String ssqdTypeName;
    private String ssqddeptname;
    private String title;
    private String tmplSsqdCode;
    private String topClass;
    private String topClassName;
    /**
     * updatetime is stored as given, with no parsing and no check against promisetime.
     */
    private String updatetime;

    /**
     * Getters return the stored reference directly, including null, with no default substituted.
     */
    public String getAcceptConditon() {
        return this.acceptConditon;
    }

    public String getAreacode() {
        return this.areacode;
    }

    public String getAreaname() {
        return this.areaname;
    }

    public String getCategory() {
        return this.category;
    }

    public String getCategoryname() {
        return this.categoryname;
    }

    public String getCompDeptCode() {
        return this.compDeptCode;
    }

    public String getCompDeptName() {
        return this.compDeptName;
    }

    public String getId() {
        return this.id;
    }

    public String getMlqdTypeName() {
        return this.mlqdTypeName;
    }

    public String getOrigin() {
        return this.origin;
    }

    public String getOriginname() {
        return this.originname;
    }

    public String getPromisetime() {
        return this.promisetime;
    }

    public String getScore() {
        return this.score;
    }

    public String getSecondTypeName() {
        return this.secondTypeName;
    }

    public String getServiceobject() {
        return this.serviceobject;
    }

    public String getServiceobjectName() {
        return this.serviceobjectName;
    }

    public String getSsqdTypeCode() {
        return this.ssqdTypeCode;
    }

    public String getSsqdTypeName() {
        return this.ssqdTypeName;
    }

    public String getSsqddeptname() {
        return this.ssqddeptname;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTmplSsqdCode() {
        return this.tmplSsqdCode;
    }

    public String getTopClass() {
        return this.topClass;
    }

    public String getTopClassName() {
        return this.topClassName;
    }

    public String getUpdatetime() {
        return this.updatetime;
    }

    /**
     * Setters replace the field unconditionally; calling one twice keeps only the second value.
     */
    public void setAcceptConditon(String acceptConditon) {
        this.acceptConditon = acceptConditon;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public void setCompDeptCode(String compDeptCode) {
        this.compDeptCode = compDeptCode;
    }

    public void setCompDeptName(String compDeptName) {
        this.compDeptName = compDeptName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMlqdTypeName(String mlqdTypeName) {
        this.mlqdTypeName = mlqdTypeName;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setOriginname(String originname) {
        this.originname = originname;
    }

    public void setPromisetime(String promisetime) {
        this.promisetime = promisetime;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSecondTypeName(String secondTypeName) {
        this.secondTypeName = secondTypeName;
    }

    public void setServiceobject(String serviceobject) {
        this.serviceobject = serviceobject;
    }

    public void setServiceobjectName(String serviceobjectName) {
        this.serviceobjectName = serviceobjectName;
    }

    public void setSsqdTypeCode(String ssqdTypeCode) {
        this.ssqdTypeCode = ssqdTypeCode;
    }

    public void setSsqdTypeName(String ssqdTypeName) {
        this.ssqdTypeName = ssqdTypeName;
    }

    public void setSsqddeptname(String ssqddeptname) {
        this.ssqddeptname = ssqddeptname;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTmplSsqdCode(String tmplSsqdCode) {
        this.tmplSsqdCode = tmplSsqdCode;
    }

    public void setTopClass(String topClass) {
        this.topClass = topClass;
    }

    public void setTopClassName(String topClassName) {
        this.topClassName = topClassName;
    }

    /**
     * The last setter follows the same rule: it overwrites the field with whatever it is given,
     * including null.
     */
    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
}
