/*
 * Serializable holder for a ShareBean, a BookShelfTopRecom and two strings, usercode and qrcode.
 * The accessors store and return references unchanged, and every field starts null.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

/**
 * 面对面邀请相关信息
 * 
 */
public class AppFaceToFaceInfoBean implements Serializable
{
	/**
	 * Serializing this object also serializes the referenced ShareBean and BookShelfTopRecom, so
	 * those types must be serializable whenever these fields are non-null.
	 */
	private ShareBean sharelink;
	private String usercode;
	private String qrcode;
	private BookShelfTopRecom rulerecom;

	public BookShelfTopRecom getRulerecom()
	{
		return rulerecom;
	}

	public void setRulerecom(BookShelfTopRecom rulerecom)
	{
		this.rulerecom = rulerecom;
	}

	public String getQrcode()
	{
		return qrcode;
	}

	public void setQrcode(String qrcode)
	{
		this.qrcode = qrcode;
	}

	public String getUsercode()
	{
		return usercode;
	}

	public void setUsercode(String usercode)
	{
		this.usercode = usercode;
	}

	public ShareBean getSharelink()
	{
		return sharelink;
	}

	public void setSharelink(ShareBean sharelink)
	{
		this.sharelink = sharelink;
	}

}
