/*
 * Maps a camera file type to a localized folder name under rootDir on external storage. It creates
 * that folder if needed and returns its absolute path.
 */
package com.renvoria;

import android.content.Context;
import android.os.Environment;

import com.renvoria.cameralibrary.R;

import java.io.File;

/**
 * 相机文件目录：<存储卡>/<rootDir>/<类型>，类型 1 图片，2 缩略图，3 视频，其余为文件
 */
public class FileOperateUtil {
	public static final int TYPE_IMAGE = 1;
	public static final int TYPE_THUMBNAIL = 2;
	public static final int TYPE_VIDEO = 3;

	public static String getFolderPath(Context context, int type, String rootDir) {
		int name;
		// Any type other than 1, 2 or 3, such as 0 or 4, falls through to the Files folder name.
		switch (type) {
		case TYPE_IMAGE:
			name = R.string.Image;
			break;
		case TYPE_THUMBNAIL:
			name = R.string.Thumbnail;
			break;
		case TYPE_VIDEO:
			name = R.string.Video;
			break;
		default:
			name = R.string.Files;
			break;
		}
		File folder = new File(new File(Environment.getExternalStorageDirectory(), rootDir), context.getString(name));
		// mkdirs returns false when the folder already exists, and its result is not checked, so
		// the path is returned either way.
		folder.mkdirs();
		return folder.getAbsolutePath();
	}
}
