/*
 * Command-line smoke run against a live service: main configures one shared PropzApi from its
 * arguments, then calls each client method in turn with fixed sample data and prints the JSON sent
 * and received. Any exception other than those inside sendSmsTest stops the run, so later checks
 * are skipped.
 */
package br.com.belrelia.propz.api;

import br.com.belrelia.propz.api.model.Customer;
import br.com.belrelia.propz.api.model.PaymentDetail;
import br.com.belrelia.propz.api.model.Purchase;
import br.com.belrelia.propz.api.model.Sms;
import br.com.belrelia.propz.api.model.TicketItem;
import br.com.belrelia.propz.api.utils.DateUtils;
import br.com.belrelia.propz.api.utils.JsonParser;

import java.util.Date;
import java.util.concurrent.TimeoutException;

public class PropzTest
{
	/**
	 * One shared client, configured once in main and used by every check.
	 */
	private static PropzApi api = new PropzApi();	
	
	/**
	 * Arguments: baseUrlV1, baseUrlV2, username, password and, when given, jsonDir. Runs every
	 * check in the order below.
	 */
	public static void main(String[] args) throws Exception
	{
		// At least four arguments are required, or indexing throws before any request is made.
		api.setBaseUrlV1(args[0]);
		api.setBaseUrlV2(args[1]);
		api.setUsername(args[2]);
		api.setPassword(args[3]);
		// null is passed when no fifth argument is given.
		api.setJsonDir(args.length > 4 ? args[4] : null);

		// Checks run in this fixed order; the SMS defaults on api are never set here, so
		// sendSmsTest supplies all three values itself.
		getCustomerTest();
		saveCustomerTest();
		removeCustomerTest();
		sendSmsTest();
		verifyPurchaseTest();
		registerPurchaseTest();
		promotionShowcaseTest();
	}

	public static void getCustomerTest() throws TimeoutException
	{
		System.out.println("#### getCustomer ####");
		// getCustomer returns null on 404, and that null is what gets printed here.
		Customer customer = api.getCustomer("33333333333");
		System.out.println(JsonParser.toJson(customer));
	}

	public static void saveCustomerTest() throws Exception
	{
		System.out.println("#### saveCustomer ####");
		
		Customer customer = new Customer();
		customer.setCustomerIdValue("22222222222");	
		customer.setFirstNameValue("Cliente Teste");		
		customer.setLastNameValue("da Silva");	
		customer.setHomeEmailValue("teste@example.com");			
		customer.setMobilePhoneValue("+5500900000000");
		customer.setRegistrationStoreIdValue("4455");
		customer.setRegistrationPosIdValue("5446");
		customer.setSmsContactFlagValue(1);
		customer.setRegisteredInValue("BALC\ufffdO");
		customer.setRegistrationEmployeeIdValue("23244");
		System.out.println(JsonParser.toJson(customer));
		
		// The object returned by the server replaces the local one, so the second print shows what
		// came back, not what was sent.
		customer = api.saveCustomer(customer);
		System.out.println(JsonParser.toJson(customer));
	}

	public static void removeCustomerTest()
	{
		System.out.println("#### removeCustomer ####");
		// Prints true for 200 or 204 and false for 404; other statuses throw and end main.
		System.out.println (api.removeCustomer("12345678912"));
	}	

	public static void sendSmsTest()
	{		
		System.out.println("#### sendSms ####");
		
		try
		{
			// Exceptions are caught and printed here, so an SMS failure doesn't stop the purchase
			// checks that follow.
			Sms sms = new Sms();
			sms.setCustomerId("44444444444");
			sms.getCustomerProperties().setFirstName("TESTE TESTE");
			sms.getCustomerProperties().setRegistrationDate(DateUtils.parseIso("2021-01-29T15:15:35.000Z"));
			sms.getCustomerProperties().setMobilePhone("+5500900000000");
			sms.getCustomerProperties().setHomeEmail("cliente.teste@example.com");
			// Setting these three fields means sendSms keeps them and doesn't read the instance
			// defaults.
			sms.setSenderProfile("MKT");
			sms.setCampaignUuid("d89854e1-abd9-4ebd-b427-baa7cd2255c0");
			sms.setTemplateUuid("41a9b22d-536f-4c1a-815e-e7d81c11d705");
			System.out.println(api.sendSms(sms));
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	public static void verifyPurchaseTest() throws TimeoutException
	{
		System.out.println("#### verifyPurchase ####");
		
		// Builds a purchase with one item and two payment lines, prints it, then prints the
		// purchase the server returns.
		Purchase purchase = new Purchase();
		purchase.setSessionId("8f0c66e1-14b7-4a6d-a22a-ea325760e506");	
		purchase.getCustomer().setCustomerId("5555555555");
		purchase.getTicket().setTicketId("604");	
		purchase.getTicket().setStoreId("4455");			
		purchase.getTicket().setPosId("5515");	
		purchase.getTicket().setEmployeeId("23244");	
		purchase.getTicket().setAmount(15d);
		purchase.getTicket().setDate(new Date());
		TicketItem ticketItem = purchase.getTicket().addItem();
		ticketItem.setItemId("1");
		ticketItem.setEan("4905524935295");
		ticketItem.setUnitPrice(150d);
		ticketItem.setUnitSize("Unit");	
		ticketItem.setQuantity(1d);		
		
		PaymentDetail paymentDetail = purchase.getTicket().addPaymentDetail();
		paymentDetail.setPaymentId("1");
		paymentDetail.setAmount(150d);
		paymentDetail.setMethod("Money");	
		paymentDetail.setBin(null);			
		
		paymentDetail = purchase.getTicket().addPaymentDetail();
		paymentDetail.setPaymentId("2");
		paymentDetail.setAmount(50d);
		paymentDetail.setMethod("Credit Card");	
		paymentDetail.setBin("412921-23");		
		System.out.println(JsonParser.toJson(purchase));
		purchase = api.verifyPurchase(purchase);
		System.out.println(JsonParser.toJson(purchase));
	}	
	
	/**
	 * Rebuilds the same purchase, including the same session id, instead of reusing the verified
	 * one; nothing is printed after registering because the call returns nothing.
	 */
	public static void registerPurchaseTest() throws TimeoutException
	{
		System.out.println("#### registerPurchase ####");
		
		Purchase purchase = new Purchase();
		purchase.setSessionId("8f0c66e1-14b7-4a6d-a22a-ea325760e506");	
		purchase.getCustomer().setCustomerId("5555555555");
		purchase.getTicket().setTicketId("604");	
		purchase.getTicket().setStoreId("4455");			
		purchase.getTicket().setPosId("5515");	
		purchase.getTicket().setEmployeeId("23244");	
		purchase.getTicket().setAmount(15d);
		purchase.getTicket().setDate(new Date());
		TicketItem item = purchase.getTicket().addItem();
		item.setItemId("1");
		item.setEan("4905524935295");
		item.setUnitPrice(150d);
		item.setUnitSize("Unit");	
		item.setQuantity(1d);		
		
		PaymentDetail paymentDetail = purchase.getTicket().addPaymentDetail();
		paymentDetail.setPaymentId("1");
		paymentDetail.setAmount(150d);
		paymentDetail.setMethod("Money");	
		paymentDetail.setBin(null);			
		
		paymentDetail = purchase.getTicket().addPaymentDetail();
		paymentDetail.setPaymentId("2");
		paymentDetail.setAmount(50d);
		paymentDetail.setMethod("Credit Card");	
		paymentDetail.setBin("412921-23");		
		System.out.println(JsonParser.toJson(purchase));
		api.registerPurchase(purchase);
	}	

	public static void promotionShowcaseTest()
	{
		// Only the header is printed; neither promotionShowcase overload is called.
		System.out.println("#### promotionShowcase ####");
	}	
}
