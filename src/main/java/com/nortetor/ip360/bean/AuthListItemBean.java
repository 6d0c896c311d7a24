/*
 * Holds one authorization entry as plain mutable fields in three groups: basic info, certification
 * and blockchain. Each field is read and written only through its own getter and setter, with no
 * validation and no derived values.
 */
package com.nortetor.ip360.bean;

public class AuthListItemBean {
	// Basic Info
	private int authCode; //授权码
	private String remarks;
	/**
	 * createTime is kept as a String, so any date parsing or ordering is left to the caller; it
	 * reads null until set.
	 */
	private String createTime; 
	// Certification
	private String authIdNumber; //被授权身份证号
	private String authName; //被授权人名
	// BlockChain
	private int bcStatus;
	private int mobileAuthenticationId; //授权Id
	
	
	public int getAuthCode() {
		return authCode;
	}
	
	public String getRemarks() {
		return remarks;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getAuthIdNumber() {
		return authIdNumber;
	}
	public String getAuthName() {
		return authName;
	}
	
	public int getBcStatus() {
		return bcStatus;
	}

	public int getMobileAuthenticationId() {
		return mobileAuthenticationId;
	}
	
	
	public void setAuthCode(int authCode) {
		this.authCode = authCode;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	
	public void setAuthIdNumber(String authIdNumber) {
		this.authIdNumber = authIdNumber;
	}
	
	public void setAuthName(String authName) {
		this.authName = authName;
	}

	public void setBcStatus(int bcStatus) {
		this.bcStatus = bcStatus;
	}

	public void setMobileAuthenticationId(int mobileAuthenticationId) {
		this.mobileAuthenticationId = mobileAuthenticationId;
	}
}
