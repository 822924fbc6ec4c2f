/*
 * Looks up a player's IP address with a web service and, when the reply flags it as a proxy,
 * records the address with its provider and country in VPNCheck.Instance.vpnConnections under the
 * player's UUID. The two public overloads take the address from the connected player or from the
 * login event and pass it to the private lookup. The lookup makes a blocking HTTP request on the
 * calling thread.
 */
package wd.vpncheck.util;

import java.io.BufferedReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.craftbukkit.libs.jline.internal.InputStreamReader;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import wd.vpncheck.VPNCheck;
import wd.vpncheck.classes.VPNSave;

public class VPNUtils {

    public static void saveConnection(Player player) {
        saveConnection(player, player.getAddress().getAddress().getHostAddress());
    }

    public static void saveConnection(Player player, PlayerLoginEvent event) {
        saveConnection(player, event.getAddress().getHostAddress());
    }

    private static void saveConnection(Player player, String IP) {
        // The base URL can be overridden with the vpncheck.proxycheck system property.
        String requestURL = System.getProperty("vpncheck.proxycheck", "https://proxycheck.io/v2/") + IP + "?vpn=1&asn=1";

        try {
            URL url = new URL(requestURL);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuffer buffer = new StringBuffer();
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            reader.close();
            conn.disconnect();

            String result = buffer.toString();
            JSONParser parser = new JSONParser();
            JSONObject json = (JSONObject) parser.parse(result);

            // Any status other than ok leaves nothing recorded.
            if(!json.get("status").toString().equalsIgnoreCase("ok"))
                return;

            // The response holds the lookup result under the queried address
            JSONObject ipResult = (JSONObject) json.get(IP);

            // Only a proxy value of yes stores an entry, and an address that is not flagged leaves
            // any earlier entry for the player in place.
            if(ipResult.get("proxy").toString().equalsIgnoreCase("yes")) {
                VPNCheck.Instance.vpnConnections.put(player.getUniqueId(), new VPNSave(IP,
                        ipResult.get("provider").toString(), ipResult.get("country").toString(),
                        ipResult.get("isocode").toString()));
            }
        } catch(Exception e) {
            // Network, parse and missing-field errors all land here; they are printed and no entry
            // is saved.
            e.printStackTrace();
        }
    }

}
