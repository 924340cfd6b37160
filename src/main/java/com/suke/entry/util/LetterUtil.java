/*
 * Maps characters to index letters. letterOf takes the first letter of the first pinyin reading,
 * uppercases it and falls back to "#" for anything outside A to Z. getFirstLetter applies this to
 * the first character, and getAllFirstLetter applies it to every character.
 */
package com.suke.entry.util;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Index letters for sorted lists: the pinyin initial of Chinese text, "#" for anything else.
 */
public class LetterUtil {

    public static String getFirstLetter(String text) {
        // Null or empty text goes under "#", while getAllFirstLetter returns an empty string for
        // null.
        if (text == null || text.isEmpty()) {
            return "#";
        }
        return letterOf(text.charAt(0));
    }

    public static String getAllFirstLetter(String text) {
        StringBuilder builder = new StringBuilder();
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                builder.append(letterOf(text.charAt(i)));
            }
        }
        return builder.toString();
    }

    private static String letterOf(char c) {
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyin != null && pinyin.length > 0) {
            c = pinyin[0].charAt(0);
        }
        c = Character.toUpperCase(c);
        // So "b" becomes "B", while "3" or "?" becomes "#".
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
