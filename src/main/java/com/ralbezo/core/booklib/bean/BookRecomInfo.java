package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

/**
 * 书架顶部数据里的推荐书 (BookShelfTopDataBean.bookrecom)。书架页面不读它的字段，所以这里没有字段。
 */
public class BookRecomInfo implements Serializable {
}
