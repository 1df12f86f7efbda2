/*
 * Keeps reading settings in the private "config" preferences file behind a static instance.
 * createConfig must run first; getInstance only returns whatever the last createConfig call
 * stored.
 */
package com.ralbezo.core.booklib.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

/**
 * 阅读配置：字号、背景主题（1-4，4 为夜间）、行间距、亮度，保存在 SharedPreferences。
 * Made by createConfig when the application starts; getInstance returns that one.
 */
public class Config {
    private static final String FONT_SIZE = "fontsize";
    private static final String BOOK_BG = "bookbg";
    private static final String LINE_SPACE = "linespace";
    private static final String LIGHT = "light";
    /**
     * Replaced on each createConfig call; stays null until the first call.
     */
    private static Config config;
    private final SharedPreferences sp;
    /**
     * 未设置亮度时用系统当前亮度（0-1）
     */
    private final float defaultLight;

    private Config(Context context) {
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // The system brightness is 0–255, and 128 is used when the setting is unreadable, so the
        // default works out to 128/255 ≈ 0.502.
        defaultLight = Settings.System.getInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 128) / 255f;
    }

    public static synchronized Config createConfig(Context context) {
        // Passing the application context keeps the long-lived instance from holding an Activity.
        config = new Config(context.getApplicationContext());
        return config;
    }

    public static synchronized Config getInstance() {
        return config;
    }

    /**
     * 字号（sp），默认 18，设置页在 10-30 之间调整
     */
    public float getFontSize() {
        return sp.getFloat(FONT_SIZE, 18);
    }

    public void setFontSize(float fontSize) {
        // apply() writes to disk asynchronously, but the next get already sees the new value. The
        // same holds for the other setters.
        sp.edit().putFloat(FONT_SIZE, fontSize).apply();
    }

    /**
     * 背景主题 1-4，默认 1，4 为夜间模式
     */
    public int getBookBgType() {
        return sp.getInt(BOOK_BG, 1);
    }

    public void setBookBg(int type) {
        sp.edit().putInt(BOOK_BG, type).apply();
    }

    /**
     * 行间距（像素）5/10/20，默认 10
     */
    public int getLinespace() {
        return sp.getInt(LINE_SPACE, 10);
    }

    public void setLinespace(int linespace) {
        sp.edit().putInt(LINE_SPACE, linespace).apply();
    }

    /**
     * 亮度 0-1
     */
    public float getLight() {
        return sp.getFloat(LIGHT, defaultLight);
    }

    public void setLight(float light) {
        sp.edit().putFloat(LIGHT, light).apply();
    }
}
