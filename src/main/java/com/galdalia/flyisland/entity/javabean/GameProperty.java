package com.galdalia.flyisland.entity.javabean;

/**
 * One play of a level (0 is battle mode), filled in during the play and read by the Over screen.
 */
public class GameProperty {
	public int levelNum;
	public int passEnemy;
	public int starNum;
	public String noCptTaskDescribe;
	public int coin;
	public int score;

	public GameProperty(int levelNum) {
		this.levelNum = levelNum;
	}
}
