/*
 * Tells a video path by its extension alone, case-insensitively, against a fixed list.
 */
package com.example.framwork.utils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MediaFile {
    private static final List<String> VIDEO_TYPES = Arrays.asList(
            "mp4", "m4v", "3gp", "3gpp", "3g2", "mkv", "webm", "ts", "avi", "mov", "wmv", "flv", "mpg", "mpeg");

    /**
     * Whether the path's extension is a video's.
     */
    public static boolean isVideoFileType(String path) {
        // A path with no dot has no extension.
        if (path == null || path.lastIndexOf('.') < 0) {
            return false;
        }
        // The text after the last dot is compared, so a.b/c tests b/c and gives false.
        return VIDEO_TYPES.contains(path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.US));
    }
}
