/*
 * Lazily created singleton that gives access to screen measurements through one ScreenData object.
 */
package com.utils;

import android.content.res.Resources;

/**
 * 全局数据：屏幕信息
 */
public class GlobalData {
    private static GlobalData instance;
    private final ScreenData screenData = new ScreenData();

    public static GlobalData getInstance() {
        if (instance == null) {
            instance = new GlobalData();
        }
        return instance;
    }

    public ScreenData getScreenData() {
        return screenData;
    }

    public static class ScreenData {
        /** 屏幕宽度（像素） */
        public int getScreenWidth() {
            // Read from the system display metrics on each call with nothing cached, so the value
            // follows the current orientation.
            return Resources.getSystem().getDisplayMetrics().widthPixels;
        }
    }
}
