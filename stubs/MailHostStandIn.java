package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * Stand-in for the mail host www.lumenstudy.example (index.php?...&code=prgreg&operation=
 * REG_SEND_EMAIL, the forgotten-password mail). It sends no mail and answers every request with an
 * error element.
 */
public class MailHostStandIn implements HttpHandler {

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		RegServerStandIn.params(exchange);
		RegServerStandIn.reply(exchange, "<error error=\"The mail server refuses: no e-mail is sent.\"/>");
	}
}
