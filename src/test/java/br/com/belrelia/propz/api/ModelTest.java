/*
 * Checks the model's own logic without any server: item lookup and largest-discount picks on
 * Ticket and TicketItem, the date text UserPromotion keeps, DateUtils answering null on bad input,
 * and JSON round trips through JsonParser. Each test builds fresh objects, so the tests share no
 * state and can run in any order.
 */
package br.com.belrelia.propz.api;

import br.com.belrelia.propz.api.model.Customer;
import br.com.belrelia.propz.api.model.Purchase;
import br.com.belrelia.propz.api.model.Ticket;
import br.com.belrelia.propz.api.model.TicketDiscount;
import br.com.belrelia.propz.api.model.TicketItem;
import br.com.belrelia.propz.api.model.TicketItemDiscount;
import br.com.belrelia.propz.api.model.UserPromotion;
import br.com.belrelia.propz.api.model.UserPromotions;
import br.com.belrelia.propz.api.utils.DateUtils;
import br.com.belrelia.propz.api.utils.JsonParser;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ModelTest
{
	@Test
	void ticketFindsTheFirstItemByIdAndTheLargestDiscounts()
	{
		Ticket ticket = new Ticket();
		// The first item has no id, so the lookup has to pass over an item whose id is null.
		ticket.addItem();
		TicketItem first = ticket.addItem();
		first.setItemId("1");
		// A second item with the same id follows, and assertSame shows that the earlier match
		// wins.
		ticket.addItem().setItemId("1");
		assertSame(first, ticket.getItemById("1"));
		assertNull(ticket.getItemById("2"));

		// With no discounts added, both largest-discount getters answer null.
		assertNull(ticket.getTicketDiscount());
		assertNull(first.getDiscount());
		// The discounts are 5, 8 and 8. The largest is 8, and of the two equal 8s the earlier
		// object is expected, so a later tie must not replace the current pick.
		ticket.addTicketDiscount().setTicketDiscount(5d);
		TicketDiscount firstEight = ticket.addTicketDiscount();
		firstEight.setTicketDiscount(8d);
		ticket.addTicketDiscount().setTicketDiscount(8d);
		assertSame(firstEight, ticket.getTicketDiscount());

		// Item unit discounts follow the same rule: of 1.5, 2 and 2, the first 2 is returned.
		first.addDiscount().setUnitDiscount(1.5d);
		TicketItemDiscount firstTwo = first.addDiscount();
		firstTwo.setUnitDiscount(2d);
		first.addDiscount().setUnitDiscount(2d);
		assertSame(firstTwo, first.getDiscount());
	}

	@Test
	void effectiveEndDateKeepsADayMonthYearCopy()
	{
		UserPromotion promotion = new UserPromotion();
		// GregorianCalendar counts months from zero, so FEBRUARY gives 02 in the day/month/year
		// text with slashes.
		promotion.setEffectiveEndDate(new GregorianCalendar(2021, Calendar.FEBRUARY, 7).getTime());
		assertEquals("07/02/2021", promotion.getEffectiveEndDateString());
		// Clearing the date must also clear the kept string, so the setter recomputes the string
		// on every call, null included.
		promotion.setEffectiveEndDate(null);
		assertNull(promotion.getEffectiveEndDateString());
	}

	@Test
	void dateUtilsAnswersNullForBadInput()
	{
		assertNull(DateUtils.parseIso("29/01/2021"));
		assertNull(DateUtils.parseIso(""));
		// The pattern ends in an unterminated quote, which Java date patterns reject. Both parse
		// and format are expected to turn that into null rather than throw.
		assertNull(DateUtils.parse("2021", "yyyy'"));
		assertNull(DateUtils.format(new Date(), "yyyy'"));
		assertNull(DateUtils.format(null, "yyyy"));
	}

	@Test
	void customerKeepsItsValuesThroughJsonAndLeavesUnsetFieldsOut()
	{
		// Only three fields are set. Null fields are left out of the JSON, so lastName never
		// appears, and reading the JSON back leaves it null.
		Customer customer = new Customer();
		customer.setCustomerIdValue("22222222222");
		customer.setSmsContactFlagValue(1);
		customer.setRegistrationDateValue(DateUtils.parseIso("2021-01-29T15:15:35.000Z"));
		String json = JsonParser.toJson(customer);
		assertFalse(json.contains("lastName"), json);

		Customer read = JsonParser.fromJson(Customer.class, json);
		assertEquals("22222222222", read.getCustomerId().getValue());
		assertEquals(1, read.getSmsContactFlag().getValue());
		// The date survives a write and a read only because the ISO pattern keeps milliseconds and
		// uses UTC.
		assertEquals(customer.getRegistrationDate().getValue(), read.getRegistrationDate().getValue());
		assertNull(read.getLastName());
	}

	@Test
	void purchaseDateGoesOutAsIsoText()
	{
		Purchase purchase = new Purchase();
		// A new Purchase already holds a ticket, so getTicket() can be used at once.
		purchase.getTicket().setDate(DateUtils.parseIso("2021-01-29T15:15:35.120Z"));
		String json = JsonParser.toJson(purchase);
		// The UTC pattern writes the same instant back, milliseconds and trailing Z included.
		assertTrue(json.contains("\"date\":\"2021-01-29T15:15:35.120Z\""), json);
	}

	@Test
	void jsonReadingBindsUpperCaseKeysAndIgnoresKeysTheModelLacks()
	{
		// COLOR has no field in the model and is skipped, because unknown keys don't fail the
		// read.
		String json = "{\"items\": [{\"promotionId\": \"P1\", \"name\": \"Natal\", \"promotion\": {\"properties\": "
				+ "{\"FREE_GIFT_VALUE\": \"10.00\", \"GET_THIS_QUANTITY_DISCOUNTED\": \"2\", \"COLOR\": \"red\"}}}]}";
		UserPromotion promotion = JsonParser.fromJson(UserPromotions.class, json).getItems().get(0);
		assertEquals("P1", promotion.getPromotionId());
		assertEquals("10.00", promotion.getPromotion().getProperties().getFreeGiftValue());
		assertEquals("2", promotion.getPromotion().getProperties().getGetThisQuantityDiscounted());

		// A ticket written by toJson carries its read-only ticketDiscount and item discount.
		Ticket ticket = new Ticket();
		ticket.addTicketDiscount().setTicketDiscount(3d);
		ticket.addItem().addDiscount().setUnitDiscount(1d);
		Ticket read = JsonParser.fromJson(Ticket.class, JsonParser.toJson(ticket));
		// getTicketDiscount gives the discount object, whose own getter holds the 3.
		assertEquals(3d, read.getTicketDiscount().getTicketDiscount());
		assertEquals(1d, read.getItems().get(0).getDiscount().getUnitDiscount());
	}
}
