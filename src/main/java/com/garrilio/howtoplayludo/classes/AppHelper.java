package com.garrilio.howtoplayludo.classes;

/**
 * Values shared by the screens: the asset font and the text language.
 */
public class AppHelper {
    public static String main_txt_path = "fonts/DejaVuSans.ttf";
    /**
     * Set at start from the device language; screens read it when they are created.
     */
    public static boolean isHindi;
}
