/*
 * Serializable holder for eight string fields, each with a getter and setter that pass values
 * through with no checks or defaults, so any unset field reads as null.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

/**
 * app客服信息
 * 
 */
public class AppKeFuInfo implements Serializable{
	/**
	 * The field names start with capitals, unlike the setter parameters.
	 */
	private String KefuQQ;
	private  String KefuQQGroup;
	private String KefuQQGroupKey;
	private String KefuTel;
	private String KefuWeixin;
	private String WorkTime;
	private String HolidayWorkTime;
	private String KefuMessage;
	
	public String getKefuQQ() {
		return KefuQQ;
	}
	/**
	 * The assignment has no "this." because the parameter name differs in case from the field.
	 * Renaming the parameter to match the field exactly would turn this line into a
	 * self-assignment that never updates the field.
	 */
	public void setKefuQQ(String kefuQQ) {
		KefuQQ = kefuQQ;
	}
	public String getKefuQQGroup() {
		return KefuQQGroup;
	}
	public void setKefuQQGroup(String kefuQQGroup) {
		KefuQQGroup = kefuQQGroup;
	}
	public String getKefuQQGroupKey() {
		return KefuQQGroupKey;
	}
	public void setKefuQQGroupKey(String kefuQQGroupKey) {
		KefuQQGroupKey = kefuQQGroupKey;
	}
	public String getKefuTel() {
		return KefuTel;
	}
	public void setKefuTel(String kefuTel) {
		KefuTel = kefuTel;
	}
	public String getKefuWeixin() {
		return KefuWeixin;
	}
	public void setKefuWeixin(String kefuWeixin) {
		KefuWeixin = kefuWeixin;
	}
	public String getWorkTime() {
		return WorkTime;
	}
	public void setWorkTime(String workTime) {
		WorkTime = workTime;
	}
	public String getHolidayWorkTime() {
		return HolidayWorkTime;
	}
	public void setHolidayWorkTime(String holidayWorkTime) {
		HolidayWorkTime = holidayWorkTime;
	}
	public String getKefuMessage() {
		return KefuMessage;
	}
	public void setKefuMessage(String kefuMessage) {
		KefuMessage = kefuMessage;
	}
}
