package com.ralbezo.core.booklib.message;

/**
 * 首页切换标签消息，index 从 0 数起（0 书架，1 书城）
 */
public class TabChangeMessage {
    public int index;

    public TabChangeMessage(int index) {
        this.index = index;
    }
}
