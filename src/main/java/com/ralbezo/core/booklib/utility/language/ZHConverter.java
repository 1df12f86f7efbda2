/*
 * Wraps opencc4j's simplified and traditional conversion behind one cached instance per direction.
 * The static convert fetches the instance for a type and calls its convert.
 */
package com.ralbezo.core.booklib.utility.language;

import android.content.Context;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

/**
 * 简繁转换（opencc4j 词典）。type 0：转为繁体；type 1：转为简体。
 */
public class ZHConverter {
    public static final int TRADITIONAL = 0;
    public static final int SIMPLIFIED = 1;
    private static final ZHConverter[] converters = new ZHConverter[2];
    private final int type;

    private ZHConverter(int type) {
        this.type = type;
    }

    /**
     * Synchronized so that two threads cannot each build an instance for the same slot. type must
     * be 0 or 1, because any other value falls outside the two-slot array and throws.
     */
    public static synchronized ZHConverter getInstance(Context context, int type) {
        if (converters[type] == null) {
            converters[type] = new ZHConverter(type);
        }
        return converters[type];
    }

    /**
     * 按本实例的方向转换；null 原样返回
     */
    public String convert(String text) {
        return type == SIMPLIFIED ? ZhConverterUtil.toSimple(text) : ZhConverterUtil.toTraditional(text);
    }

    public static String convert(Context context, String text, int type) {
        return getInstance(context, type).convert(text);
    }
}
