package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * Stand-in for the billing host www.scripture-study.example (index.php?...&code=prgreg&operation=
 * REG_BILLING with the account's address). Nothing has been paid, so it keeps no billing data and
 * answers every request with an error element.
 */
public class BillingHostStandIn implements HttpHandler {

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		RegServerStandIn.params(exchange);
		RegServerStandIn.reply(exchange, "<error error=\"The billing server refuses: no purchase has been paid for this account.\"/>");
	}
}
