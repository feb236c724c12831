package com.PrilaTra.gridpicturecollage.Other;

public class DeviceInfo {
    /**
     * In pixels; the photo editor sets it from the display before it makes TabFilter.
     */
    public static int screenWidth;
}
