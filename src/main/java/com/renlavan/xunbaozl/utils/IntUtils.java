/*
 * Hands out increasing ints from a shared atomic counter, which stays safe when called from many
 * threads.
 */
package com.renlavan.xunbaozl.utils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 生成不与固定消息号及UIHandler自增号冲突的消息号
 */
public class IntUtils {
	/**
	 * The first call returns 0x40000001.
	 */
	private static final AtomicInteger next = new AtomicInteger(0x40000000);

	public static int getNextInt() {
		return next.incrementAndGet();
	}
}
