/*
 * Serializable holder for three account-binding strings, each exposed through a plain getter and
 * setter with no checks, so any field stays null until set.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

public class AlipayBindInfo implements Serializable {

	private String alipayaccount;//支付宝账号
	private String bindpara;//绑定返回信息
	private String bankuser;//支付宝实名认证
	
	public String getAlipayaccount() {
		return alipayaccount;
	}
	public void setAlipayaccount(String alipayaccount) {
		this.alipayaccount = alipayaccount;
	}
	public String getBindpara() {
		return bindpara;
	}
	public void setBindpara(String bindpara) {
		this.bindpara = bindpara;
	}
	public String getBankuser() {
		return bankuser;
	}
	public void setBankuser(String bankuser) {
		this.bankuser = bankuser;
	}
	
}
