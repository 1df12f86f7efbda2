/*
 * Serializable feed entry holding nine string fields and one BookShelfTopRecom. All fields start
 * null, and the getters and setters pass values through unchanged with no validation.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

/**
 * 书籍feed
 */
public class BookFeedsInfo implements Serializable {
	private String feedtype;
	private String bookid; // 书籍id
	private String feedtitle;
	/**
	 * istop is text rather than a boolean, so any test on it must compare strings and cope with
	 * null.
	 */
	private String istop;
	private String feedimage;
	/**
	 * The three image fields are independent; nothing here requires feedimage to be set before
	 * feedimage2 or feedimage3.
	 */
	private String feedimage2;
	private String feedimage3;
	private String author;
	private String view;
	/**
	 * The explicit null matches Java's default. Serializing the feed also serializes this object
	 * whenever it is non-null, so its type must be serializable.
	 */
	private BookShelfTopRecom feedrecom = null;

	public String getFeedtype() {
		return feedtype;
	}

	public void setFeedtype(String feedtype) {
		this.feedtype = feedtype;
	}

	public String getBookid() {
		return bookid;
	}

	public void setBookid(String bookid) {
		this.bookid = bookid;
	}

	public String getFeedtitle() {
		return feedtitle;
	}

	public void setFeedtitle(String feedtitle) {
		this.feedtitle = feedtitle;
	}

	public String getIstop() {
		return istop;
	}

	public void setIstop(String istop) {
		this.istop = istop;
	}

	public String getFeedimage() {
		return feedimage;
	}

	public void setFeedimage(String feedimage) {
		this.feedimage = feedimage;
	}

	public String getFeedimage2() {
		return feedimage2;
	}

	public void setFeedimage2(String feedimage2) {
		this.feedimage2 = feedimage2;
	}

	public String getFeedimage3() {
		return feedimage3;
	}

	public void setFeedimage3(String feedimage3) {
		this.feedimage3 = feedimage3;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getView() {
		return view;
	}

	public void setView(String view) {
		this.view = view;
	}

	public BookShelfTopRecom getFeedrecom() {
		return feedrecom;
	}

	public void setFeedrecom(BookShelfTopRecom feedrecom) {
		this.feedrecom = feedrecom;
	}

}
