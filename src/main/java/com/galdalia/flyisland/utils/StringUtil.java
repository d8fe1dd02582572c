/*
 * Holds two string helpers: fixed-width line wrapping and an all-digits test.
 */
package com.galdalia.flyisland.utils;

public class StringUtil {
	
	/**
	 * 根据字符的长度对齐排版
	 * @param txt 原文本
	 * @param num 每行字符数
	 * @return 换行后的文本
	 */
	public static String getAlignTxt(String txt,int num){
		
		String s = "";
		// Ceiling division: 10 characters with num 4 gives 3 lines, "abcd\nefgh\nij". An empty txt
		// returns "", and num must be positive.
		String[] lines = new String[(txt.length()+num-1)/num];
		
		for(int i=0;i<lines.length;i++){
			
			if(i!=lines.length-1){
				lines[i] = txt.substring(i*num,(i+1)*num);
				lines[i]+="\n";
			}else{
				lines[i] = txt.substring(i*num, txt.length());
			}
			
			s+=lines[i];
			
		}
		return s;
	}
	
	/**
	 * 是否是数字
	 */
	public static boolean isNumeric(String str){
        // Scans from the end and returns false at the first non-digit; an empty string also
        // returns false. Character.isDigit accepts any Unicode digit.
        int i = str.length();
        do{
            if(--i < 0)
                return !str.isEmpty();
            if(!Character.isDigit(str.charAt(i)))
                return false;
        }while (true);
    }

}
