/*
 * Stateless static helpers: a random six-character token, substring extraction between delimiters
 * that can work from the end of a string, recognition and decoding of image data URIs, and a check
 * of whether a media file already appears in the device gallery. The gallery check tries three
 * tests in turn: a public-directory test, then a path-pattern test, then a MediaStore query that
 * matches file size and pixel dimensions.
 */
package com.solriria.photopicker.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.File;
import java.util.Random;

public class PhotoPickerUtils {
    private static final String ALPHA_NUMERIC_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * Each of the six characters is drawn independently from the 62 letters and digits, using a
     * new Random on every call, so the same token can come up more than once.
     */
    public static String generateRandomAlphaNumeric() {
        StringBuilder builder = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < 6; i++)
            builder.append(ALPHA_NUMERIC_STRING.charAt(random.nextInt(ALPHA_NUMERIC_STRING.length())));
        return builder.toString();
    }

    /**
     * Returns the text after the first str1 and before the next str2. An empty delimiter skips
     * that cut, and a delimiter that is absent makes the result empty. With needReverse > 0, str1
     * becomes the right-hand delimiter at its last occurrence: subStr("a[b]c[d]e", "[", "]", 1)
     * reverses to "e]d[c]b[a", cuts to "c", and gives "c", while needReverse 0 gives "b".
     */
    public static String subStr(String string, String str1, String str2, int needReverse) {
        String reversedString = string;
        String reversedStr1 = str1;
        String reversedStr2 = str2;
        if (needReverse > 0) {
            reversedString = getRev(string);
        }
        if (needReverse > 0) {
            reversedStr1 = getRev(reversedStr1);
        }
        if (needReverse > 0) {
            reversedStr2 = getRev(reversedStr2);
        }
        String result = reversedString;
        if (!reversedStr1.isEmpty()) {
            if (result.contains(reversedStr1)) {
                int startIdx = result.indexOf(reversedStr1) + reversedStr1.length();
                result = result.substring(startIdx);
            } else {
                result = "";
            }
        }
        if (!reversedStr2.isEmpty()) {
            if (result.contains(reversedStr2)) {
                int endIdx = result.indexOf(reversedStr2);
                result = result.substring(0, endIdx);
            } else {
                result = "";
            }
        }
        return (needReverse > 0) ? getRev(result) : result;
    }

    public static String getRev(String str) {
        // A null input gives an empty string, so when needReverse > 0, subStr treats null
        // delimiters as empty and skips those cuts.
        if (str == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(str);
        return sb.reverse().toString();
    }

    public static boolean isBase64(String dataUri) {
        return dataUri != null && dataUri.startsWith("data:image/");
    }

    public static byte[] decodeBase64(String dataUri) {
        try {
            // Everything after the first comma is taken as Base64. With no comma, indexOf gives
            // -1, so the whole string is decoded. A null input or malformed Base64 throws inside
            // the try, and the method returns null.
            String base64Data = dataUri.substring(dataUri.indexOf(",") + 1);
            return Base64.decode(base64Data, Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 判断路径是否属于系统公共图库（DCIM / Pictures / Movies）。
     */
    public static boolean isPublicPath(String path) {
        if (path == null) return false;
        String dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        String pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        String movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath();
        return path.startsWith(dcim) || path.startsWith(pictures) || path.startsWith(movies);
    }

    /**
     * 判断媒体文件是否已存在于系统媒体库中（根据文件大小和分辨率比对）。
     *
     * @param context 上下文，用于查询 ContentResolver
     * @param path 文件的绝对路径
     * @param isVideo 是否为视频
     * @return 若已存在于媒体库则返回 true
     */
    public static boolean isAlreadyInGallery(Context context, String path, boolean isVideo) {
        if (path == null) return false;

        // 1. 若路径已处于系统公共目录，直接判定为已存在
        if (isPublicPath(path)) return true;

        // 2. 若是内部缓存路径且非水印 / 签名文件，视为已在图库中
        String lowerPath = path.toLowerCase();
        // The path is lower-cased so the markers match in any case. A watermarked or
        // signature-cache file is never accepted here, even inside a cache folder, and falls
        // through to the file and MediaStore checks.
        if (!lowerPath.contains("_watermarked") && !lowerPath.contains("signature_cache") &&
                (lowerPath.contains("/sandbox/") || lowerPath.contains("/luban_disk_cache/") || lowerPath.contains("/cache/"))) {
            return true;
        }

        File file = new File(path);
        if (!file.exists()) return false;

        long size = file.length();
        // Width and height stay 0 when video metadata is missing, and any exception while reading
        // dimensions is swallowed, so the query still runs with whatever values were set.
        int width = 0;
        int height = 0;
        try {
            if (isVideo) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    if (w != null) width = Integer.parseInt(w);
                    if (h != null) height = Integer.parseInt(h);
                } finally {
                    retriever.release();
                }
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                width = options.outWidth;
                height = options.outHeight;
            }
        } catch (Exception ignored) {}

        Uri uri = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{MediaStore.MediaColumns._ID};
        String selection = MediaStore.MediaColumns.SIZE + "=? AND " +
                MediaStore.MediaColumns.WIDTH + "=? AND " +
                MediaStore.MediaColumns.HEIGHT + "=?";
        // Matching uses equal size, width and height rather than the path. For example, a
        // 2048-byte 100x50 image matches any image row with size 2048, width 100 and height 50. A
        // null cursor or a failed query leads to false.
        String[] selectionArgs = new String[]{String.valueOf(size), String.valueOf(width), String.valueOf(height)};

        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
        } catch (Exception ignored) {}

        return false;
    }
}
