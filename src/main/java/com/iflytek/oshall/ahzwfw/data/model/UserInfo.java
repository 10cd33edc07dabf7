/*
 * Holds a user's profile as flat fields set one by one: names, contact details, identity and
 * credential numbers, organization data and levels. Nearly every field is a String, including
 * dates and yes/no values, so no parsing or checking happens here. The single boolean, pidExist,
 * defaults to false. Several values come in pairs of a code and a display name, and the class
 * keeps no link between the two halves.
 */
package com.iflytek.oshall.ahzwfw.data.model;

/**
 * No constructor is declared, so the implicit no-argument one leaves every String null until its
 * setter runs.
 */
public class UserInfo {
    /**
     * foundTime, like the other time and date fields, is kept as raw text. Ordering or comparing
     * two of them needs parsing by the caller, since string order only matches time order when
     * both share one fixed-width format.
     */
    private String foundTime;
    private String orgName;
    private String email;
    private String account;
    private String registCode;
    private String userId;
    /**
     * orgType and orgTypeName form one of the code/name pairs. Setting one leaves the other
     * unchanged, so a caller that updates the code must also update the name or the two will
     * disagree.
     */
    private String orgType;
    private String birthDat;
    /**
     * credentNo and identityNo are separate fields, with no check that they match each other or
     * any format.
     */
    private String credentNo;
    private String identityNo;
    private String userLevelName;
    private String uscCode;
    private String nation;
    private String alipayAccount;
    private String validBeginDate;
    private String orgTypeName;
    private String nationName;
    private String credentTypeName;
    /**
     * credentType is the code half of a pair with credentTypeName, declared just above it.
     */
    private String credentType;
    private String sexName;
    private String name;
    /**
     * nationUserLevel sits beside userLevel and certificationLevel; all three, and their Name
     * counterparts, are independent strings with no ordering enforced between them.
     */
    private String nationUserLevel;
    private String headImgUrl;
    private String certificationLevelName;
    private String sex;
    private String certificationLevel;
    private String legalSize;
    /**
     * bindPhone and telephone are two distinct fields; neither falls back to the other when empty.
     */
    private String bindPhone;
    private String userLevel;
    private String nationUserLevelName;
    private String legUserId;
    private String identityTypeName;
    private String identityType;
    private String telephone;
    private String legalUserAdress;
    /**
     * validEndDate and isLongTermValid are stored independently. A record can carry an end date
     * while isLongTermValid says otherwise, and the class does not reconcile them.
     */
    private String validEndDate;
    private String isLongTermValid;
    private String nationality;
    private String nationalityName;
    private String addressDetail;
    /**
     * The only primitive field: unlike the Strings it cannot be null, so an unset value is
     * indistinguishable from an explicit false.
     */
    private boolean pidExist;

    public String getAccount() {
        return account;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public String getBirthDat() {
        return birthDat;
    }

    public String getCertificationLevel() {
        return certificationLevel;
    }

    public String getCertificationLevelName() {
        return certificationLevelName;
    }

    public String getCredentNo() {
        return credentNo;
    }

    public String getCredentType() {
        return credentType;
    }

    public String getCredentTypeName() {
        return credentTypeName;
    }

    public String getEmail() {
        return email;
    }

    public String getFoundTime() {
        return foundTime;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public String getIdentityType() {
        return identityType;
    }

    public String getIdentityTypeName() {
        return identityTypeName;
    }

    /**
     * Returns the raw text of the flag rather than a boolean, so a check must compare strings;
     * null means it was never set.
     */
    public String getIsLongTermValid() {
        return isLongTermValid;
    }

    public String getLegUserId() {
        return legUserId;
    }

    public String getLegalSize() {
        return legalSize;
    }

    public String getLegalUserAdress() {
        return legalUserAdress;
    }

    public String getName() {
        return name;
    }

    public String getNation() {
        return nation;
    }

    public String getNationName() {
        return nationName;
    }

    public String getNationUserLevel() {
        return nationUserLevel;
    }

    public String getNationUserLevelName() {
        return nationUserLevelName;
    }

    public String getNationality() {
        return nationality;
    }

    public String getNationalityName() {
        return nationalityName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgType() {
        return orgType;
    }

    public String getOrgTypeName() {
        return orgTypeName;
    }

    public String getRegistCode() {
        return registCode;
    }

    public String getSex() {
        return sex;
    }

    public String getSexName() {
        return sexName;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUscCode() {
        return uscCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public String getUserLevelName() {
        return userLevelName;
    }

    public String getValidBeginDate() {
        return validBeginDate;
    }

    public String getValidEndDate() {
        return validEndDate;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean; the matching setter is
     * setPidExist.
     */
    public boolean isPidExist() {
        return pidExist;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public void setBirthDat(String birthDat) {
        this.birthDat = birthDat;
    }

    /**
     * Replaces only the level code; certificationLevelName keeps its old value until
     * setCertificationLevelName is called too.
     */
    public void setCertificationLevel(String certificationLevel) {
        this.certificationLevel = certificationLevel;
    }

    public void setCertificationLevelName(String certificationLevelName) {
        this.certificationLevelName = certificationLevelName;
    }

    public void setCredentNo(String credentNo) {
        this.credentNo = credentNo;
    }

    public void setCredentType(String credentType) {
        this.credentType = credentType;
    }

    public void setCredentTypeName(String credentTypeName) {
        this.credentTypeName = credentTypeName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Accepts any string, including null or text in no date format, and stores it unchanged.
     */
    public void setFoundTime(String foundTime) {
        this.foundTime = foundTime;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public void setIdentityTypeName(String identityTypeName) {
        this.identityTypeName = identityTypeName;
    }

    public void setIsLongTermValid(String isLongTermValid) {
        this.isLongTermValid = isLongTermValid;
    }

    public void setLegUserId(String legUserId) {
        this.legUserId = legUserId;
    }

    public void setLegalSize(String legalSize) {
        this.legalSize = legalSize;
    }

    public void setLegalUserAdress(String legalUserAdress) {
        this.legalUserAdress = legalUserAdress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setNationName(String nationName) {
        this.nationName = nationName;
    }

    public void setNationUserLevel(String nationUserLevel) {
        this.nationUserLevel = nationUserLevel;
    }

    public void setNationUserLevelName(String nationUserLevelName) {
        this.nationUserLevelName = nationUserLevelName;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNationalityName(String nationalityName) {
        this.nationalityName = nationalityName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public void setOrgTypeName(String orgTypeName) {
        this.orgTypeName = orgTypeName;
    }

    public void setPidExist(boolean pidExist) {
        this.pidExist = pidExist;
    }

    public void setRegistCode(String registCode) {
        this.registCode = registCode;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUscCode(String uscCode) {
        this.uscCode = uscCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserLevelName(String userLevelName) {
        this.userLevelName = userLevelName;
    }

    /**
     * Sets only the start of the validity range. No check is made that it precedes validEndDate,
     * so a reversed range is stored as given.
     */
    public void setValidBeginDate(String validBeginDate) {
        this.validBeginDate = validBeginDate;
    }

    public void setValidEndDate(String validEndDate) {
        this.validEndDate = validEndDate;
    }

}
