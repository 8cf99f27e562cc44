package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the registration host www.regserver.example (index.php?...&code=prgreg&operation=OP).
 * It always refuses: REG_LIST lists the account the request names (its e-mail) with no product
 * number; every other operation (REG_GET_EMAIL, the login's check, REG_USER, REG_ADD_COMPUTER,
 * REG_REMOVE_COMPUTER, ...) answers an error element.
 */
public class RegServerStandIn implements HttpHandler {

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> p = params(exchange);
		String operation = p.getOrDefault("operation", "");
		if ("REG_LIST".equals(operation)) {
			reply(exchange, "<email email=\"" + attr(p.get("email")) + "\" fullname=\"\" language=\"" + attr(p.get("language")) + "\"/>");
		} else {
			reply(exchange, "<error error=\"The registration server refuses " + attr(operation) + ": no licence is available.\"/>");
		}
	}

	/**
	 * The parameters of the query and of a form body (the program posts long requests).
	 */
	static Map<String, String> params(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<>();
		String body;
		try (InputStream in = exchange.getRequestBody()) {
			body = new String(in.readAllBytes(), StandardCharsets.US_ASCII);
		}
		String query = exchange.getRequestURI().getRawQuery();
		for (String text : new String[] {query, body}) {
			if (text == null || text.isEmpty()) continue;
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				if (eq <= 0) continue;
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	/**
	 * A value to put between the double quotes of an attribute (the program reads attribute values
	 * as they stand).
	 */
	static String attr(String value) {
		return value == null ? "" : value.replace("\"", "").replace("<", "").replace(">", "");
	}

	static void reply(HttpExchange exchange, String text) throws IOException {
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
