/*
 * Fills {name} placeholders in text and sends text to a command sender after turning '&' codes
 * into chat colors.
 */
package wd.vpncheck.util;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class Utils {

    public static void sendMessage(CommandSender sender, String message) {
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    }

    public static String addReplacements(String string, Object[] replacements) {
        for(int i = 0; i < replacements.length; i++) {
            // Each entry is cast to String[], so {"player","x"} turns {player} into x.
            String[] r = (String[]) replacements[i];
            string = string.replace("{" + r[0] + "}", r[1]);
        }
        return string;
    }

}
