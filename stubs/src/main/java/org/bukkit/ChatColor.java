package org.bukkit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for Bukkit's chat colours: only the translation of alternate colour codes.
 */
public final class ChatColor {

	// The alternate char before a colour or format code becomes the section sign, the code lower case
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		Matcher m = Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])", Pattern.CASE_INSENSITIVE).matcher(textToTranslate);
		StringBuffer out = new StringBuffer();
		while (m.find())
			m.appendReplacement(out, "\u00a7" + m.group(1).toLowerCase());
		m.appendTail(out);
		return out.toString();
	}

}
