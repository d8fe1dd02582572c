/*
 * Wraps a numeric string. A value containing "~", such as "1~3", gives a fresh random float
 * between its first two parts on each getFloatValue call; any other value gives the parsed number.
 */
package com.galdalia.flyisland.entity.bullet.edit;

import com.badlogic.gdx.math.MathUtils;

public class MyType {
	private String value;
	private boolean isRand;
	private String[] splits;

	public MyType(String value) {
		setValue(value);
	}

	public float getFloatValue() {
		return isRand ? MathUtils.random(Float.parseFloat(splits[0]), Float.parseFloat(splits[1]))
				: Float.parseFloat(value);
	}

	private void setValue(String value) {
		this.value = value;
		if (value.contains("~")) {
			isRand = true;
			splits = value.split("~");
		} else {
			isRand = false;
		}
	}
}
