package com.zxy.studentapp.common.constants;

public class GlobalConstants {
    /* the colour that the title bar's icons take: dark, to show on the light bar */
    public static final int DEFAULT_IMG_COLOR = 0xFF333333;
}
