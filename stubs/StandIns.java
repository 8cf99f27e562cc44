package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Starts the local stand-ins of the outside hosts that the program names, all on one port. Each
 * host answers under /HOST/ from its own folder DATA_DIR/HOST, so that a program started with
 * -Dzalmelin.server=http://127.0.0.1:PORT, which requests http://HOST/path?query as
 * http://127.0.0.1:PORT/HOST/path?query, reaches them instead of the outside hosts (README).
 *
 * Usage: StandIns PORT DATA_DIR
 */
public class StandIns {

	/**
	 * Starts every host's stand-in on the port (0 picks a free one) of this machine's loopback
	 * address and returns the running server.
	 */
	public static HttpServer start(int port, File dataDir) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/www.module-site.example/", new ModuleSiteStandIn(new File(dataDir, "www.module-site.example")));
		server.createContext("/www.modules.example/", new NewsHostStandIn(new File(dataDir, "www.modules.example")));
		server.createContext("/www.scripture-tool.example/", new VersionHostStandIn(new File(dataDir, "www.scripture-tool.example")));
		server.createContext("/www.regserver.example/", new RegServerStandIn());
		server.createContext("/www.scripture-study.example/", new BillingHostStandIn());
		server.createContext("/www.lumenstudy.example/", new MailHostStandIn());
		server.createContext("/www.sync-server.example/", new SyncServerStandIn());
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Stand-ins on http://127.0.0.1:" + server.getAddress().getPort() + " serving " + new File(args[1]).getAbsolutePath());
		Thread.currentThread().join();
	}
}
