/*
 * Encodes and decodes stored integers by XOR with a fixed key, so a second call undoes the first.
 */
package com.galdalia.flyisland.utils;

/**
 * 存储数值的编码：与常量异或，编码与解码为同一运算
 */
public class DecipherResUtil {
	private static final int KEY = 0x5A3C96E1;

	public static int dataDeal(int value) {
		return value ^ KEY;
	}
}
