/*
 * Pairs an upgrade's price with its currency type; both are set once by the constructor.
 */
package com.galdalia.flyisland.entity.javabean;

/**
 * 升级价格
 */
public class UpPrice {
	/** 0: coins, otherwise gems */
	public int priceType;
	public int price;

	public UpPrice(int priceType, int price) {
		this.priceType = priceType;
		this.price = price;
	}
}
