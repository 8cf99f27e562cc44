package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the version host www.scripture-tool.example. checkversion.php?ver=V&hostlang=..
 * &prglang=..&pc=.. compares V with the latest version, the text of version.txt in its data folder:
 * when V is older it answers an HTML note that names the newer version and holds an a-name anchor
 * (the program takes such a reply as "a newer version exists"), otherwise an empty reply.
 */
public class VersionHostStandIn implements HttpHandler {

	private final File folder;

	public VersionHostStandIn(File folder) {
		this.folder = folder;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String given = "";
		String query = exchange.getRequestURI().getQuery();
		for (String pair : (query == null ? "" : query).split("&")) {
			if (pair.startsWith("ver=")) given = pair.substring(4);
		}
		File file = new File(folder, "version.txt");
		String latest = file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim() : "";
		String reply = "";
		if (!latest.isEmpty() && compareVersions(given, latest) < 0) {
			reply = "<a name=\"newversion\"></a><p>A newer version is available: <b>" + latest + "</b></p>";
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/**
	 * Compares dotted versions part by part as numbers ("5.10" is after "5.9").
	 */
	static int compareVersions(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			int na = i < pa.length ? toNumber(pa[i]) : 0;
			int nb = i < pb.length ? toNumber(pb[i]) : 0;
			if (na != nb) return Integer.compare(na, nb);
		}
		return 0;
	}

	private static int toNumber(String s) {
		String digits = s.replaceAll("\\D", "");
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}
}
