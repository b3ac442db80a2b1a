package com.previewlibrary.utile;

/**
 * Stand-in for the image-preview library's text helper (not served by any registry).
 */
public class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
