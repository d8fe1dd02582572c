/*
 * Pairs a thing id with a count and holds no behavior.
 */
package com.galdalia.flyisland.entity.effect;

public class Roll {

	public int thingId;
	public int num;

	public Roll(int thingId, int num) {
		this.thingId = thingId;
		this.num = num;
	}
}
