/*
 * Helpers that turn images into local file paths. An instance gives the directory for camera and
 * crop images. The static methods resolve a Uri or a web signature value to a path, or return
 * null.
 */
package com.solriria.admin.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import com.work.util.UriUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 文件工具类：图片临时目录、Uri 转路径、网页签名图片落地
 */
public class FileUtils {

	private final Context context;

	public FileUtils(Context context) {
		this.context = context;
	}

	/**
	 * 拍照、裁剪图片的存放目录（应用外部存储的 Pictures，不可用时为缓存目录），不存在时创建
	 */
	public String getStorageDirectory() {
		// getExternalFilesDir returns null when shared storage is not available, which is why the
		// cache directory is used as a fallback.
		File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (dir == null) {
			dir = context.getCacheDir();
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}

	/**
	 * Uri 对应的本地文件路径；content:// 会先复制到缓存目录。读不到时返回 null
	 */
	public static String getUriPath(Context context, Uri uri) {
		File file = UriUtils.uri2File(context, uri);
		return file == null ? null : file.getAbsolutePath();
	}

	/**
	 * 网页签名传来的图片转成本地文件路径：
	 * "data:image/png;base64,..." 解码后写入缓存目录 signature_cache 下的 png 文件；
	 * "file://..." 去掉协议头；其他值（已是本地路径）原样返回。写入失败返回 null。
	 */
	public static String normalizeSignatureTempPath(Context context, String data) {
		if (data == null) {
			return null;
		}
		if (data.startsWith("data:")) {
			File dir = new File(context.getCacheDir(), "signature_cache");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// The file name carries the current time in milliseconds, so successive decodes get
			// separate files.
			File file = new File(dir, "signature_" + System.currentTimeMillis() + ".png");
			// Without a comma the whole string is taken as the Base64 payload.
			byte[] bytes = Base64.decode(data.substring(data.indexOf(',') + 1), Base64.DEFAULT);
			try (OutputStream os = new FileOutputStream(file)) {
				os.write(bytes);
				return file.getAbsolutePath();
			} catch (IOException e) {
				e.printStackTrace(System.err);
				return null;
			}
		}
		if (data.startsWith("file://")) {
			return Uri.parse(data).getPath();
		}
		return data;
	}
}
