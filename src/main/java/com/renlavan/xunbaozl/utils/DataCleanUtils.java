/*
 * Adds up the byte sizes of every file under a path, recursively, and formats the total in
 * megabytes.
 */
package com.renlavan.xunbaozl.utils;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小
 */
public class DataCleanUtils {
	public static String getCacheSize(File dir) {
		// For example, 3,145,728 bytes gives "3.00 MB". Locale.US keeps the decimal point as a
		// dot.
		return String.format(Locale.US, "%.2f MB", getFolderSize(dir) / 1024f / 1024f);
	}

	private static long getFolderSize(File file) {
		// A null or missing path counts as zero bytes.
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		// listFiles returns null when a directory cannot be read, and such a directory then counts
		// as zero.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getFolderSize(child);
			}
		}
		return size;
	}
}
