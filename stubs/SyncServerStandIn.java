package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the sync host www.sync-server.example (index.php?...&code=prgsync&operation=OP). It
 * keeps, per account (e-mail, with the password first sent for it) and device, what the program
 * uploads, in memory: CONNECT gives the device its id and opens an upload session (server_up_id and
 * its random check value), PREPARE_UPLOAD_RESERVE hands out row ids no other device uses,
 * DELETE_UPLOAD and UPLOAD store deletions and rows (each row's XML of SQL literals, by short table
 * name and unique key), and DOWNLOAD hands a device the rows and deletions of the other devices
 * since its last download, as xml_data elements that MySync reads.
 */
public class SyncServerStandIn implements HttpHandler {

	private static final Pattern SHORT_TABLE = Pattern.compile("<short_table>(.*?)</short_table>", Pattern.DOTALL);
	private static final Pattern UNIQUE = Pattern.compile("<unique>(?:<!\\[CDATA\\[)?(.*?)(?:\\]\\]>)?</unique>", Pattern.DOTALL);

	/** one stored row (or deletion) of an account */
	static class Row {
		String xml;
		long upId;
		int devId;
		boolean deleted;
	}

	/** one upload session: the device it belongs to and its check value */
	static class Session {
		Account account;
		int devId;
		String random;
	}

	static class Account {
		String password;
		String emailRandom = UUID.randomUUID().toString();
		int lastDevId = 0;
		long lastUpId = 0;
		/** device id -> server_up_id of its last download */
		Map<Integer, Long> devices = new HashMap<>();
		/** short table name -> next free row id */
		Map<String, Long> nextIds = new HashMap<>();
		/** short table name + "\n" + unique key -> row, in upload order */
		Map<String, Row> rows = new LinkedHashMap<>();
	}

	private final Map<String, Account> accounts = new HashMap<>();
	private final Map<Long, Session> sessions = new HashMap<>();
	private long lastSessionId = 0;

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		Map<String, String> p = RegServerStandIn.params(exchange);
		String operation = p.getOrDefault("operation", "");
		String reply;
		if ("CONNECT".equals(operation)) {
			reply = connect(p);
		} else {
			Session session = sessions.get(toLong(p.get("server_up_id")));
			if (session == null || !session.random.equals(p.get("server_up_id_random"))) {
				reply = error("Unknown synchronization session");
			} else if ("PREPARE_UPLOAD_RESERVE".equals(operation)) {
				reply = reserve(session, p);
			} else if ("DELETE_UPLOAD".equals(operation) || "UPLOAD".equals(operation)) {
				reply = upload(session, toLong(p.get("server_up_id")), p.get("xml_data"), "DELETE_UPLOAD".equals(operation));
			} else if ("DOWNLOAD".equals(operation)) {
				reply = download(session, toLong(p.get("server_up_id")));
			} else {
				reply = error("Unknown operation " + operation);
			}
		}
		RegServerStandIn.reply(exchange, reply);
	}

	private String connect(Map<String, String> p) {
		String email = p.getOrDefault("email", "").trim().toLowerCase();
		if (email.isEmpty()) return error("You must fill in the e-mail field.");
		Account account = accounts.computeIfAbsent(email, k -> new Account());
		String password = p.getOrDefault("pw", "");
		if (account.password == null) account.password = password;
		if (!account.password.equals(password)) return error("Incorrect password");
		int devId = (int) toLong(p.get("dev_id"));
		if (!account.devices.containsKey(devId)) {
			devId = ++account.lastDevId;
			account.devices.put(devId, 0L);
		}
		Session session = new Session();
		session.account = account;
		session.devId = devId;
		session.random = UUID.randomUUID().toString();
		long upId = ++lastSessionId;
		account.lastUpId = upId;
		sessions.put(upId, session);
		StringBuilder sb = new StringBuilder();
		sb.append("<dev_id>").append(devId).append("</dev_id>\n");
		sb.append("<dev_up_id>").append(account.devices.get(devId)).append("</dev_up_id>\n");
		sb.append("<server_up_id>").append(upId).append("</server_up_id>\n");
		sb.append("<server_up_id_random>").append(session.random).append("</server_up_id_random>\n");
		sb.append("<email_random>").append(account.emailRandom).append("</email_random>\n");
		Map<String, Integer> counts = new TreeMap<>();
		for (Map.Entry<String, Row> entry : account.rows.entrySet()) {
			if (entry.getValue().deleted) continue;
			String shortTable = entry.getKey().substring(0, entry.getKey().indexOf('\n'));
			counts.merge(shortTable, 1, Integer::sum);
		}
		for (Map.Entry<String, Integer> entry : counts.entrySet()) {
			sb.append("<tablecount short_table=\"").append(entry.getKey()).append("\" count=\"").append(entry.getValue()).append("\"/>\n");
		}
		return sb.toString();
	}

	private String reserve(Session session, Map<String, String> p) {
		String shortTable = p.getOrDefault("short_table_name", "");
		long count = toLong(p.get("reserve_count"));
		if (count <= 0) return error("reserve_count must be positive");
		long from = session.account.nextIds.getOrDefault(shortTable, 1L);
		long to = from + count - 1;
		session.account.nextIds.put(shortTable, to + 1);
		return "<reserve from=\"" + from + "\" to=\"" + to + "\"/>";
	}

	private String upload(Session session, long upId, String xmlData, boolean deletions) {
		if (xmlData == null || xmlData.isEmpty()) return error("xml_data is missing");
		Account account = session.account;
		String rows = decode(xmlData.replace('.', '+'));
		for (String encodedRow : rows.split("\\|")) {
			if (encodedRow.isEmpty()) continue;
			String xml = decode(encodedRow);
			String shortTable = find(SHORT_TABLE, xml);
			String unique = find(UNIQUE, xml);
			if (shortTable == null || unique == null) return error("xml_data parse error");
			String key = shortTable + "\n" + unique;
			Row row = account.rows.get(key);
			if (deletions) {
				// a deletion needs the row's columns, so that the other devices find the row by its key
				if (row == null) continue;
				row.deleted = true;
			} else {
				row = new Row();
				row.xml = xml;
				try {
					long id = Long.parseLong(unique);
					account.nextIds.merge(shortTable, id + 1, Math::max);
				} catch (NumberFormatException e) {
				}
			}
			row.upId = upId;
			row.devId = session.devId;
			account.rows.remove(key);
			account.rows.put(key, row);
		}
		return "";
	}

	private String download(Session session, long upId) {
		Account account = session.account;
		long since = account.devices.getOrDefault(session.devId, 0L);
		StringBuilder sb = new StringBuilder();
		List<Row> rows = new ArrayList<>(account.rows.values());
		for (Row row : rows) {
			if (row.upId <= since || row.devId == session.devId) continue;
			sb.append(row.deleted ? "<xml_data del=\"Y\">" : "<xml_data>");
			sb.append(Base64.getEncoder().encodeToString(row.xml.getBytes(StandardCharsets.UTF_8)));
			sb.append("</xml_data>\n");
		}
		account.devices.put(session.devId, upId);
		return sb.toString();
	}

	private static String decode(String base64) {
		return new String(Base64.getDecoder().decode(base64.trim()), StandardCharsets.UTF_8);
	}

	private static String find(Pattern pattern, String text) {
		Matcher m = pattern.matcher(text);
		return m.find() ? m.group(1) : null;
	}

	private static String error(String message) {
		return "<error error=\"" + RegServerStandIn.attr(message) + "\"/>";
	}

	private static long toLong(String s) {
		try {
			return Long.parseLong(s == null ? "" : s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
