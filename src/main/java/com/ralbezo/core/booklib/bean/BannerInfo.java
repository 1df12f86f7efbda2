/*
 * Serializable holder for two strings, bannerimg and bannerpaypara, whose accessors store and
 * return values unchanged; both stay null until set.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

/**
 * 首页banner
 * 
 */
public class BannerInfo implements Serializable {
	
	private String bannerimg;
	private String bannerpaypara;
	
	public String getBannerimg() {
		return bannerimg;
	}
	public void setBannerimg(String bannerimg) {
		this.bannerimg = bannerimg;
	}
	public String getBannerpaypara() {
		return bannerpaypara;
	}
	public void setBannerpaypara(String bannerpaypara) {
		this.bannerpaypara = bannerpaypara;
	}
	
}
