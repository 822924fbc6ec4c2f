package stubs;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONObject;

import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the two outside services the plugin asks, on 127.0.0.1:
 * GET /v2/<address> answers as proxycheck.io v2 does, from a file of known VPN addresses
 * (address,provider,country,isocode a line);
 * GET /?plugin=<name> answers as the update service does, from a file of plugin versions
 * (name,latest[,resource] a line).
 * Usage: Services <port> <vpn addresses file> <plugin versions file>
 */
public final class Services {

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]), new File(args[2]));
		System.out.println("Services stand-in on http://127.0.0.1:" + server.getAddress().getPort());
	}

	@SuppressWarnings("unchecked")
	public static HttpServer start(int port, File vpnFile, File versionFile) throws IOException {
		Map<String, String[]> vpns = read(vpnFile), versions = read(versionFile);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			URI uri = exchange.getRequestURI();
			JSONObject answer = new JSONObject();
			int status = 200;
			if (uri.getPath().startsWith("/v2/")) {
				// Query flags are ignored; proxycheck.io gives provider and country only with
				// asn=1, for any address.
				String address = uri.getPath().substring(4);
				String[] vpn = vpns.get(address);
				JSONObject result = new JSONObject();
				result.put("proxy", vpn == null ? "no" : "yes");
				if (vpn != null) {
					result.put("type", "VPN");
					result.put("provider", vpn[1]);
					result.put("country", vpn[2]);
					result.put("isocode", vpn[3]);
				}
				answer.put("status", "ok");
				answer.put(address, result);
			} else {
				String query = uri.getQuery();
				String[] version = query == null ? null : versions.get(query.substring(query.indexOf('=') + 1));
				if (version == null)
					status = 404;
				else {
					answer.put("latest", version[1]);
					if (version.length > 2)
						answer.put("project", version[2]);
				}
			}
			byte[] body = (answer.toJSONString() + "\n").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	// Lines of comma-separated fields, keyed by the first
	private static Map<String, String[]> read(File file) throws IOException {
		Map<String, String[]> lines = new HashMap<>();
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
			if (!line.trim().isEmpty())
				lines.put(line.split(",")[0], line.split(","));
		return lines;
	}

}
