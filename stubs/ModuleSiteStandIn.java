package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Stand-in for the module site www.module-site.example, the download window's catalogue host. It
 * serves the files of its data folder by their path under the host: the list files
 * download/module/modules.xml and download/module/prices.xml (source elements listing module or
 * price files with url and date), the module XML and price XML files they list, the module zips
 * and the cover images. A path with no file answers 404.
 */
public class ModuleSiteStandIn implements HttpHandler {

	private final File folder;

	public ModuleSiteStandIn(File folder) {
		this.folder = folder;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(exchange.getHttpContext().getPath().length());
		File file = new File(folder, path);
		byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
		exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
