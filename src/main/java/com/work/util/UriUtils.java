package com.work.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uri 与 File 互转工具类
 **/
public class UriUtils {

    /**
     * 文件转成可授权给其他应用读取的 content:// Uri。
     * 清单中需要声明 authority 为“包名.fileProvider”的 FileProvider，且路径配置包含该文件。
     */
    public static Uri file2Uri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
    }

    /**
     * file:// 直接取路径；content:// 把内容复制到缓存目录下同名文件后返回它。读不到时返回 null。
     */
    public static File uri2File(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        // try-with-resources closes the cursor; a null cursor or no row leaves name null, so the
        // last path segment is used, and a URI ending in /docs/report.pdf gives report.pdf.
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        // Only the last part is kept: a name holding "/" would point into a folder that does not exist.
        File file = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream is = resolver.openInputStream(uri);
             OutputStream os = new FileOutputStream(file)) {
            if (is == null) return null;
            // Copies in 8 KB chunks and writes only len bytes of each read, since a read may fill
            // the buffer partly; -1 marks the end of the stream.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace(System.err);
            return null;
        }
    }
}
