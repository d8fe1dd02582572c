/*
 * Holds one story dialog line and picks a speaker index string from how the text begins.
 */
package com.galdalia.flyisland.entity;

public class StoryDialogData {
	
	public String sayRole;
	public String word;
	public int id;
	public StoryDialogData(int id ,String word) {
		this.id = id;
		// Prefixes are tested in order and the first match wins. Text matching none gets "0", the
		// same as the first prefix, and a null word throws at the first startsWith.
		if(word.startsWith("娜塔莉"))
		{
			sayRole = "0";
		}else if(word.startsWith("雷诺"))
		{
			sayRole = "1";
		}else if(word.startsWith("狸猫"))
		{
			sayRole = "2";
		}else if(word.startsWith("女神"))
		{
			sayRole = "3";
		}else if(word.startsWith("大圣"))
		{
			sayRole = "4";
		}else if(word.startsWith("丹丹"))
		{
			sayRole = "5";
		}else if(word.startsWith("蚊子"))
		{
			sayRole = "6";
		}else if(word.startsWith("小丑"))
		{
			sayRole = "7";
		}else if(word.startsWith("怪物A"))
		{
			sayRole = "8";
		}else if(word.startsWith("BOSS01"))
		{
			sayRole = "9";
		}else if(word.startsWith("BOSS02"))
		{
			sayRole = "10";
		}else if(word.startsWith("BOSS03"))
		{
			sayRole = "11";
		}else if(word.startsWith("BOSS05"))
		{
			sayRole = "12";
		}else if(word.startsWith("BOSS06"))
		{
			sayRole = "13";
		}else if(word.startsWith("BOSS08"))
		{
			sayRole = "14";
		}else if(word.startsWith("BOSS09"))
		{
			sayRole = "15";
		}
		else sayRole = "0";
		this.word = word;
	}

}
