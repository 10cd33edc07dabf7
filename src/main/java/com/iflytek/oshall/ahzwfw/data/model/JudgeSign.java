/*
 * Holds one set of sign-related values as nine String fields with plain getters and setters.
 * signDate and validDate are kept as unparsed text, so comparing or ordering them is left to the
 * caller, and every field reads as null until set.
 */
package com.iflytek.oshall.ahzwfw.data.model;

public class JudgeSign {
	/**
	 * aab301 is stored and returned exactly as given, with no format check.
	 */
	private String aab301;
	private String phone;
	private String regionName;
	private String signDate;
	/**
	 * signFlag and transFlag are Strings, so their values are compared as text, not as booleans.
	 */
	private String signFlag;
	private String signLevel;
	private String signNo;
	private String transFlag;
	private String validDate;

	public String getAab301() {
		return aab301;
	}
	
	public String getPhone() {
		return phone;
	}

	public String getRegionName() {
		return regionName;
	}

	public String getSignDate() {
		return signDate;
	}

	public String getSignFlag() {
		return signFlag;
	}

	public String getSignLevel() {
		return signLevel;
	}

	public String getSignNo() {
		return signNo;
	}

	public String getTransFlag() {
		return transFlag;
	}

	public String getValidDate() {
		return validDate;
	}

	public void setAab301(String aab301) {
		this.aab301 = aab301;
	}
	
	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public void setSignDate(String signDate) {
		this.signDate = signDate;
	}

	public void setSignFlag(String signFlag) {
		this.signFlag = signFlag;
	}

	public void setSignLevel(String signLevel) {
		this.signLevel = signLevel;
	}

	public void setSignNo(String signNo) {
		this.signNo = signNo;
	}

	public void setTransFlag(String transFlag) {
		this.transFlag = transFlag;
	}

	public void setValidDate(String validDate) {
		this.validDate = validDate;
	}

}
