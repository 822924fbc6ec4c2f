/*
 * Holds chat messages with {name} placeholders and '&' color codes. Each constant keeps its
 * built-in text as a default, and setValue can replace the text that send uses. send fills the
 * placeholders and colors the result through Utils.
 */
package wd.vpncheck.util;

import org.bukkit.command.CommandSender;

public enum Messages {
    NO_PERM("&cNo permissions"),
    USAGE("&cUsage: /{cmd} <player>"),
    PLAYER_NOT_FOUND("&cThe player &f{player} &ccould not be found!"),
    NOT_USING_VPN("&cThe player &f{player} &cis not using a VPN"),
    USING_VPN("&aThe player &f{player} &ais connected using a VPN\n&aIP: &f{IP}\n" +
            "&aProvider: &f{provider}\n&aCountry: &f{country} (&7{countryCode}&f)");

    String defaultValue;
    String value;

    Messages(String value) {
        this.defaultValue = value;
        this.value = value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDefaultValue() {
        return this.defaultValue;
    }

    /**
     * Each replacement must be a String array of a name then a value, and every {name} in the
     * current text becomes that value.
     */
    public void send(CommandSender sender, Object[] replacements) {
        Utils.sendMessage(sender, Utils.addReplacements(value, replacements));
    }

    public void send(CommandSender sender) {
        send(sender, new Object[] {});
    }
}
