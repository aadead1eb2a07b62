/*
 * Handles each request to a localhost HTTP server, which checks that the Authorization header
 * equals the Basic value built from the constructor's credentials before routing by method and
 * path, answering 401 otherwise. An exception thrown while routing, such as malformed JSON, is
 * answered with 400 and its message as a JSON string. A customer POST replaces any stored one and
 * gains a random uuid when it has none, and any method other than GET or POST removes the
 * customer. Registered purchases are kept by sessionId. The showcase needs a non-empty storeId and
 * a stored customer, and gives copies of the first limit promotions, each tagged with the customer
 * id.
 */
package br.com.belrelia.propz.stub;

import br.com.belrelia.propz.api.utils.DateUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the loyalty and promotions REST service, which can't be had here: not the real
 * service. It serves the paths PropzApi calls, customers under /v2 and all else under /v1, asks
 * for the Basic authorization of its username and password, and keeps its data in memory. It
 * grants no discount, as the promotion engine is not rebuilt, and its showcase offers the
 * promotions of promotions.json. Arguments: port, username, password.
 */
public class PropzServiceStub implements HttpHandler
{
	private final String authorization;
	private final Map<String, JsonObject> customers = new ConcurrentHashMap<String, JsonObject>();
	private final Map<String, JsonObject> purchases = new ConcurrentHashMap<String, JsonObject>();
	private final JsonArray promotions;

	public PropzServiceStub(String username, String password)
	{
		this.authorization = "Basic " + Base64.getEncoder().encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8));
		this.promotions = JsonParser.parseReader(new InputStreamReader(
				PropzServiceStub.class.getResourceAsStream("/promotions.json"), StandardCharsets.UTF_8)).getAsJsonArray();
	}

	/**
	 * Starts the stand-in on localhost; port 0 takes a free port, which the server's address tells.
	 */
	public static HttpServer start(int port, String username, String password) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", new PropzServiceStub(username, password));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException
	{
		HttpServer server = start(Integer.parseInt(args[0]), args[1], args[2]);
		System.out.println("Service stand-in at http://localhost:" + server.getAddress().getPort() + "/v1 and /v2");
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException
	{
		try
		{
			if (!this.authorization.equals(exchange.getRequestHeaders().getFirst("Authorization")))
			{
				send(exchange, 401, "{\"error\": \"unauthorized\"}");
			}
			else
			{
				route(exchange, exchange.getRequestMethod(), exchange.getRequestURI().getPath());
			}
		}
		catch (Exception ex)
		{
			send(exchange, 400, "{\"error\": " + new JsonPrimitive(String.valueOf(ex.getMessage())) + "}");
		}
	}

	private void route(HttpExchange exchange, String method, String path) throws Exception
	{
		if (path.startsWith("/v2/users/"))
		{
			String customerId = path.substring("/v2/users/".length());
			if (method.equals("GET"))
			{
				JsonObject customer = this.customers.get(customerId);
				send(exchange, customer == null ? 404 : 200, customer == null ? "" : customer.toString());
			}
			else if (method.equals("POST"))
			{
				JsonObject customer = read(exchange);
				if (!customer.has("uuid"))
				{
					JsonObject uuid = new JsonObject();
					uuid.addProperty("value", UUID.randomUUID().toString());
					customer.add("uuid", uuid);
				}
				this.customers.put(customerId, customer);
				send(exchange, 200, customer.toString());
			}
			else
			{
				send(exchange, this.customers.remove(customerId) == null ? 404 : 204, "");
			}
		}
		else if (method.equals("POST") && path.equals("/v1/custom-functions/message-by-customer-id-v2/invoke"))
		{
			sendSms(exchange, read(exchange));
		}
		else if (method.equals("POST") && path.equals("/v1/retail/pos/verify-purchase/v2"))
		{
			verifyPurchase(exchange, read(exchange));
		}
		else if (method.equals("POST") && path.equals("/v1/retail/pos/register-purchase/v2"))
		{
			JsonObject purchase = read(exchange);
			this.purchases.put(text(purchase, "sessionId"), purchase);
			System.out.println("Purchase registered: " + purchase);
			send(exchange, 200, "");
		}
		else if (method.equals("GET") && path.startsWith("/v1/retail/promotion-showcase/"))
		{
			promotionShowcase(exchange, path.substring("/v1/retail/promotion-showcase/".length()));
		}
		else
		{
			send(exchange, 404, "");
		}
	}

	private void sendSms(HttpExchange exchange, JsonObject sms) throws IOException
	{
		for (String key : new String[] { "customerId", "senderProfile", "campaignUuid", "templateUuid" })
		{
			if (text(sms, key).trim().isEmpty())
			{
				send(exchange, 400, "{\"error\": \"" + key + " is empty\"}");
				return;
			}
		}

		JsonObject properties = sms.has("customerProperties") ? sms.getAsJsonObject("customerProperties") : new JsonObject();
		System.out.println("SMS to " + text(properties, "mobilePhone") + ": template " + text(sms, "templateUuid")
				+ " of campaign " + text(sms, "campaignUuid") + ", from " + text(sms, "senderProfile")
				+ ", for " + text(properties, "firstName") + " (customer " + text(sms, "customerId") + ")");
		send(exchange, 200, "{}");
	}

	/**
	 * Reads the ticket date in the pattern the client's Gson writes, answers it as UTC ISO text and
	 * grants no discount: amountWithAllDiscount is the amount.
	 */
	private void verifyPurchase(HttpExchange exchange, JsonObject purchase) throws Exception
	{
		JsonObject ticket = purchase.getAsJsonObject("ticket");
		if (!text(ticket, "date").isEmpty())
		{
			ticket.addProperty("date", DateUtils.formatIso(new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(text(ticket, "date"))));
		}
		ticket.add("amountWithAllDiscount", ticket.get("amount"));
		send(exchange, 200, purchase.toString());
	}

	private void promotionShowcase(HttpExchange exchange, String customerId) throws IOException
	{
		Map<String, String> query = new HashMap<String, String>();
		if (exchange.getRequestURI().getRawQuery() != null)
		{
			for (String pair : exchange.getRequestURI().getRawQuery().split("&"))
			{
				String[] parts = pair.split("=", 2);
				query.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
			}
		}

		if (query.get("storeId") == null || query.get("storeId").isEmpty())
		{
			send(exchange, 400, "{\"error\": \"storeId is required\"}");
			return;
		}
		if (!this.customers.containsKey(customerId))
		{
			send(exchange, 404, "");
			return;
		}

		int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : this.promotions.size();
		JsonArray items = new JsonArray();
		for (int i = 0; i < this.promotions.size() && i < limit; i++)
		{
			JsonObject promotion = this.promotions.get(i).getAsJsonObject().deepCopy();
			promotion.addProperty("customerId", customerId);
			items.add(promotion);
		}
		JsonObject body = new JsonObject();
		body.add("items", items);
		send(exchange, 200, body.toString());
	}

	private static String text(JsonObject object, String key)
	{
		JsonElement value = object.get(key);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}

	private static JsonObject read(HttpExchange exchange)
	{
		return JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException
	{
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(bytes);
		}
	}
}
