/*
 * Resolves a colour resource ID through Context.getColor, styled for the context's theme.
 */
package com.CustomLib.util;

import android.content.Context;

public class ResourceUtils {
    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
