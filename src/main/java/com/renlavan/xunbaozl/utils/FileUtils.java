/*
 * Writes bitmaps as JPEG at quality 100. saveTempImage overwrites the single temp file named in
 * Constant and returns the bitmap, or null on failure. saveImage writes a new UUID-named file
 * under the xunbaozl/image folder and returns its path. getFolderPath builds and creates that
 * folder, and getImageUri returns a fresh path in it without creating the file.
 */
package com.renlavan.xunbaozl.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;
import com.renlavan.xunbaozl.constant.Constant;

/**
 * 图片获取结果处理
 */
public class FileUtils {

	private static final String ROOT = "xunbaozl";
	private static final String IMAGE_TYPE = "image";
	private static final String JPG_SUFFIX = ".jpg";

	public static Bitmap saveTempImage(Intent data) {
		// 从data中获取结果
		Bitmap bitmap = data.getExtras().getParcelable("data");
		File file = new File(Constant.TEMP_IMAGE_LOCATION);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return bitmap;
	}

	public static Bitmap saveTempImage(Bitmap bitmap) {
		File file = new File(Constant.TEMP_IMAGE_LOCATION);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return bitmap;
	}

	/*
	 * 保存图片文件
	 */
	public static String saveImage(Bitmap bitmap) {
		String uuid = UUID.randomUUID().toString();
		String result = getFolderPath(IMAGE_TYPE).append(uuid).append(JPG_SUFFIX)
				.toString();
		File file = new File(result);
		file.deleteOnExit();
		try {
			// If the name already exists, nothing is written, yet the path is still returned.
			if (file.createNewFile()) {
				FileOutputStream fos = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/* 获得目录路径 */
	public static StringBuilder getFolderPath(String typeFolder) {
		StringBuilder sbFileDir = new StringBuilder();
		// With no mounted external storage, the path starts at the filesystem root, giving
		// "/xunbaozl/image".
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断SD卡是否存在
		if (sdCardExist) {
			sbFileDir.append(Environment.getExternalStorageDirectory()
					.getAbsolutePath());// 转到SD卡目录
		}
		sbFileDir.append("/").append(ROOT).append("/").append(typeFolder);
			File pathFile = new File(sbFileDir.toString()); // 将路径转成文件路径
			if (!pathFile.exists()) { // 如果文件路径不存在
				// If creating the folder fails, only "/" comes back, so callers build paths like
				// "/<uuid>.jpg".
				if (!pathFile.mkdirs()) { // 创建文件夹
					// 创建失败时只返回根路径
					return new StringBuilder().append("/");
				}
			}
		// The trailing slash lets callers append a file name directly, for example
		// "/storage/emulated/0/xunbaozl/image/" + uuid + ".jpg".
		sbFileDir.append("/");
		return sbFileDir;
	}

	public static Uri getImageUri() {
		String uid = UUID.randomUUID().toString();
		// Parsing a plain path gives a Uri with no scheme.
		return Uri.parse(getFolderPath(IMAGE_TYPE).append(uid).append(JPG_SUFFIX).toString());
	}
}
