/*
 * Drives PropzApi over real HTTP. One in-process service is started once for the whole class and
 * serves the customer, SMS, purchase, showcase and JSON-copy tests. Two tests instead start their
 * own servers: one answers 408, and one watches whether each connection is closed. The shared
 * service keeps customers in memory, so the tests use different customer ids and don't depend on
 * their order. Every client comes from api(), which points both base URLs at the given server's
 * port.
 */
package br.com.belrelia.propz.api;

import br.com.belrelia.propz.api.model.Customer;
import br.com.belrelia.propz.api.model.Purchase;
import br.com.belrelia.propz.api.model.Sms;
import br.com.belrelia.propz.api.model.UserPromotion;
import br.com.belrelia.propz.api.utils.DateUtils;
import br.com.belrelia.propz.stub.PropzServiceStub;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeoutException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * PropzApi's jobs against the service stand-in, started in-process.
 */
class PropzApiTest
{
	/**
	 * Shared by all tests; it is started before the first test and stopped after the last.
	 */
	private static HttpServer stub;

	@BeforeAll
	static void startStub() throws Exception
	{
		// Port 0 lets the system pick a free port, which api() reads back from the server address.
		// The credentials match what api() sends unless a test passes another password.
		stub = PropzServiceStub.start(0, "pos", "secret");
	}

	@AfterAll
	static void stopStub()
	{
		stub.stop(0);
	}

	/**
	 * Works for any server, including the ones a test starts itself; /v1 and /v2 sit under the
	 * same host and port.
	 */
	private static PropzApi api(HttpServer server, String password)
	{
		String base = "http://localhost:" + server.getAddress().getPort();
		PropzApi api = new PropzApi();
		api.setBaseUrlV1(base + "/v1");
		api.setBaseUrlV2(base + "/v2");
		api.setUsername("pos");
		api.setPassword(password);
		return api;
	}

	private static Customer customer(String customerId)
	{
		Customer customer = new Customer();
		customer.setCustomerIdValue(customerId);
		// The non-ASCII name makes the round trip check that the text is sent and read back
		// unchanged.
		customer.setFirstNameValue("Cliente Conceição");
		customer.setSmsContactFlagValue(1);
		return customer;
	}

	/**
	 * A small purchase with one item, one payment of the full 15 and a date, so that verify has an
	 * amount and a date to echo back.
	 */
	private static Purchase purchase()
	{
		Purchase purchase = new Purchase();
		purchase.setSessionId("8f0c66e1-14b7-4a6d-a22a-ea325760e506");
		purchase.getCustomer().setCustomerId("5555555555");
		purchase.getTicket().setTicketId("604");
		purchase.getTicket().setAmount(15d);
		purchase.getTicket().setDate(new Date());
		purchase.getTicket().addItem().setItemId("1");
		purchase.getTicket().addPaymentDetail().setAmount(15d);
		purchase.getTicket().getPaymentDetails().get(0).setMethod("Cartão");
		return purchase;
	}

	@Test
	void customersAreSavedReadAndRemoved() throws Exception
	{
		PropzApi api = api(stub, "secret");
		api.saveCustomer(customer("22222222222"));

		Customer read = api.getCustomer("22222222222");
		assertEquals("Cliente Conceição", read.getFirstName().getValue());
		assertEquals(1, read.getSmsContactFlag().getValue());
		// The uuid was not sent; it is added by the service when the customer is saved.
		assertNotNull(read.getUuid().getValue());

		// The first removal answers true. Afterwards a read gives null and a second removal gives
		// false, so a missing customer yields null or false, not an exception.
		assertTrue(api.removeCustomer("22222222222"));
		assertNull(api.getCustomer("22222222222"));
		assertFalse(api.removeCustomer("22222222222"));
	}

	@Test
	void sendSmsFillsBlankFieldsFromTheDefaults()
	{
		PropzApi api = api(stub, "secret");
		Sms sms = new Sms();
		sms.setCustomerId("44444444444");
		// A blank sender profile with no campaign or template uuid is refused by the service, and
		// sendSms throws.
		sms.setSenderProfile(" ");
		sms.getCustomerProperties().setMobilePhone("+5500900000000");
		assertThrows(RuntimeException.class, () -> api.sendSms(sms));

		// Once the defaults are set, sendSms writes them into the Sms object itself, replacing the
		// blank profile and the missing uuids; the asserts below read them from sms.
		api.setSmsSenderProfile("MKT");
		api.setSmsCampaignUuid("d89854e1-abd9-4ebd-b427-baa7cd2255c0");
		api.setSmsTemplateUuid("41a9b22d-536f-4c1a-815e-e7d81c11d705");
		assertTrue(api.sendSms(sms));
		assertEquals("MKT", sms.getSenderProfile());
		assertEquals("d89854e1-abd9-4ebd-b427-baa7cd2255c0", sms.getCampaignUuid());
		assertEquals("41a9b22d-536f-4c1a-815e-e7d81c11d705", sms.getTemplateUuid());
	}

	@Test
	void purchasesAreVerifiedAndRegistered() throws Exception
	{
		PropzApi api = api(stub, "secret");
		Purchase purchase = purchase();
		Purchase verified = api.verifyPurchase(purchase);
		// The service grants no discount, so the total after discounts equals the 15 sent.
		assertEquals(15d, verified.getTicket().getAmountWithAllDiscount());
		assertEquals("Cartão", verified.getTicket().getPaymentDetails().get(0).getMethod());
		// The request's date pattern keeps whole seconds.
		assertEquals(purchase.getTicket().getDate().getTime() / 1000, verified.getTicket().getDate().getTime() / 1000);

		// Passes when no exception is thrown; the service answers with an empty body.
		api.registerPurchase(purchase);
	}

	@Test
	void promotionShowcaseListsTheStoredCustomersPromotions() throws Exception
	{
		PropzApi api = api(stub, "secret");
		// The showcase answers only for a customer the service knows, so one is saved first.
		api.saveCustomer(customer("33333333333"));

		List<UserPromotion> items = api.promotionShowcase("33333333333", "4455");
		assertEquals(3, items.size());
		assertEquals("33333333333", items.get(0).getCustomerId());
		assertEquals("4905524935295", items.get(0).getPromotion().getProperties().getProductIdInclusion());
		// A limit of 1 keeps only the first promotion. A limit of 0, checked next, still gives all
		// 3, which with this service means the client sends no limit for 0.
		items = api.promotionShowcase("33333333333", 4455, "", 1);
		assertEquals(1, items.size());
		assertEquals("4905524935295", items.get(0).getPromotion().getProperties().getProductIdInclusion());
		assertEquals(3, api.promotionShowcase("33333333333", 4455, "", 0).size());

		// An unknown customer gets 404, which both overloads turn into null.
		assertNull(api.promotionShowcase("00000000000", "4455"));
		assertNull(api.promotionShowcase("00000000000", 4455, "", 10));
	}

	@Test
	void jsonCopiesAreKeptInTheDaysFolder(@TempDir Path jsonDir) throws Exception
	{
		PropzApi api = api(stub, "secret");
		api.setJsonDir(jsonDir.toString());
		api.saveCustomer(customer("66666666666"));

		// The copies go into a folder named for today's date under the JSON directory. One save
		// writes one request file and one response file.
		String[] names = new File(jsonDir.toFile(), DateUtils.format(new Date(), "yyyy-MM-dd")).list();
		assertNotNull(names);
		assertEquals(2, names.length, Arrays.toString(names));
		// Sorted so that the request copy comes first, as the asserts expect.
		Arrays.sort(names);
		assertTrue(names[0].endsWith("-save-customer-66666666666-req.json"), names[0]);
		assertTrue(names[1].endsWith("-save-customer-66666666666-resp.json"), names[1]);
	}

	@Test
	void aWrongPasswordIsRefused()
	{
		// A wrong Basic password is answered with 401, and the client throws.
		assertThrows(RuntimeException.class, () -> api(stub, "wrong").getCustomer("22222222222"));
	}

	@Test
	void status408BecomesTimeoutException() throws Exception
	{
		// A server that answers 408 with no body to every request.
		HttpServer busy = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		busy.createContext("/", exchange -> {
			exchange.sendResponseHeaders(408, -1);
			exchange.close();
		});
		busy.start();
		try
		{
			PropzApi api = api(busy, "secret");
			// Each kind of call turns 408 into TimeoutException rather than a plain
			// RuntimeException.
			assertThrows(TimeoutException.class, () -> api.getCustomer("22222222222"));
			assertThrows(TimeoutException.class, () -> api.verifyPurchase(purchase()));
			assertThrows(TimeoutException.class, () -> api.registerPurchase(purchase()));
			assertThrows(TimeoutException.class, () -> api.promotionShowcase("22222222222", 4455, "", 0));
		}
		finally
		{
			busy.stop(0);
		}
	}

	@Test
	void eachCallClosesItsConnection() throws Exception
	{
		// A raw socket server, so the test can see whether the client closes each connection after
		// reading the reply.
		ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		List<Boolean> closed = new CopyOnWriteArrayList<Boolean>();
		Thread answer = new Thread(() -> {
			// Eight rounds, one for each client call below. A client that reused a connection
			// would leave a later accept waiting.
			for (int call = 0; call < 8; call++)
			{
				try (Socket socket = server.accept())
				{
					// Reads the request, answers 404 on a connection left open, then waits for the client to close it.
					socket.setSoTimeout(2000);
					// ISO_8859_1 maps each byte to one char, so skipping length chars skips
					// exactly the body's bytes.
					BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
					int length = 0;
					for (String line = in.readLine(); !line.isEmpty(); line = in.readLine())
					{
						// 15 is the length of "content-length:", so the rest of the line is the
						// number of body bytes.
						length = line.toLowerCase().startsWith("content-length:") ? Integer.parseInt(line.substring(15).trim()) : length;
					}
					in.skip(length);
					socket.getOutputStream().write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
					// read gives -1 only when the client has closed. A connection left open makes
					// the 2-second timeout throw, which is recorded as false.
					closed.add(in.read() == -1);
				}
				catch (IOException ex)
				{
					closed.add(false);
				}
			}
		});
		answer.start();
		PropzApi api = api(stub, "secret");
		api.setBaseUrlV1("http://localhost:" + server.getLocalPort() + "/v1");
		api.setBaseUrlV2("http://localhost:" + server.getLocalPort() + "/v2");
		try
		{
			// Every call gets 404. The reads and the removal answer null or false, while the SMS
			// and purchase calls throw.
			assertNull(api.getCustomer("22222222222"));
			assertNull(api.saveCustomer(customer("22222222222")));
			assertFalse(api.removeCustomer("22222222222"));
			// An empty Sms still reaches the server, since all eight connections must be counted.
			assertThrows(RuntimeException.class, () -> api.sendSms(new Sms()));
			assertThrows(RuntimeException.class, () -> api.verifyPurchase(purchase()));
			assertThrows(RuntimeException.class, () -> api.registerPurchase(purchase()));
			assertNull(api.promotionShowcase("22222222222", 4455, "", 0));
			assertNull(api.promotionShowcase("22222222222", "4455"));
			// Waits until all eight connections are handled before the list is checked.
			answer.join();
			assertEquals(Collections.nCopies(8, true), closed);
		}
		finally
		{
			server.close();
		}
	}
}
