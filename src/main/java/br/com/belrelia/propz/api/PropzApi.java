/*
 * Wraps calls to a remote customer, SMS, purchase and promotion service over HTTP and maps their
 * responses to model objects. Each public call builds its own client and request, sends JSON with
 * an Authorization header from getAuthorization, and switches on the HTTP status: 200 is parsed,
 * 404 often becomes null or false, 408 becomes a checked TimeoutException where declared, and any
 * other status throws a RuntimeException carrying the response body. Every field is read at call
 * time, so all setters must run before the first request. When jsonDir is set, saveJson dumps
 * request and response bodies to dated files.
 */
package br.com.belrelia.propz.api;

import br.com.belrelia.propz.api.model.Customer;
import br.com.belrelia.propz.api.model.Purchase;
import br.com.belrelia.propz.api.model.Sms;
import br.com.belrelia.propz.api.model.UserPromotion;
import br.com.belrelia.propz.api.model.UserPromotions;
import br.com.belrelia.propz.api.utils.DateUtils;
import br.com.belrelia.propz.api.utils.FileUtils;
import br.com.belrelia.propz.api.utils.JsonParser;
import br.com.belrelia.propz.api.utils.Strings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.net.URI;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.HttpStatus;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.HttpClientUtils;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;

/**
 * Client for the Propz REST endpoints. Customer calls use baseUrlV2 and everything else uses
 * baseUrlV1. Every call sends HTTP Basic auth built from username and password, so set those
 * fields before making a request. Each method builds its own HttpClient for that one call and
 * closes it, with the response, before it returns.
 */
public class PropzApi
{
	private String nomePrograma;
	private String baseUrlV1;
	private String baseUrlV2;
	private String username;
	private String password;
	/**
	 * This field and the two after it are defaults: sendSms copies them into any Sms whose sender
	 * profile, campaign or template is blank.
	 */
	private String smsSenderProfile;
	private String smsCampaignUuid;
	private String smsTemplateUuid;
	/**
	 * Root folder for the JSON dumps written by saveJson; when empty, nothing is written.
	 */
	private String jsonDir;

	public String getNomePrograma()
	{
		return nomePrograma;
	}

	public void setNomePrograma(String nomePrograma)
	{
		this.nomePrograma = nomePrograma;
	}

	public String getBaseUrlV1()
	{
		return baseUrlV1;
	}

	public void setBaseUrlV1(String baseUrlV1)
	{
		this.baseUrlV1 = baseUrlV1;
	}

	public String getBaseUrlV2()
	{
		return baseUrlV2;
	}

	public void setBaseUrlV2(String baseUrlV2)
	{
		this.baseUrlV2 = baseUrlV2;
	}

	public String getUsername()
	{
		return username;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getSmsSenderProfile()
	{
		return smsSenderProfile;
	}

	public void setSmsSenderProfile(String smsSenderProfile)
	{
		this.smsSenderProfile = smsSenderProfile;
	}

	public String getSmsCampaignUuid()
	{
		return smsCampaignUuid;
	}

	public void setSmsCampaignUuid(String smsCampaignUuid)
	{
		this.smsCampaignUuid = smsCampaignUuid;
	}

	public String getSmsTemplateUuid()
	{
		return smsTemplateUuid;
	}

	public void setSmsTemplateUuid(String smsTemplateUuid)
	{
		this.smsTemplateUuid = smsTemplateUuid;
	}

	public String getJsonDir()
	{
		return jsonDir;
	}

	public void setJsonDir(String jsonDir)
	{
		this.jsonDir = jsonDir;
	}

	/**
	 * Joins username and password with a colon, Base64-encodes the bytes in the platform default
	 * charset and prefixes the scheme. For example, "u" and "p" give "u:p" and then "Basic dTpw".
	 * A null field is concatenated as the text "null".
	 */
	public String getAuthorization()
	{
		String auth = this.username + ":" + this.password;
		return "Basic " + Base64.encodeBase64String(auth.getBytes());
	}

	/**
	 * Does nothing when jsonDir is empty. Otherwise it writes to
	 * jsonDir/yyyy-MM-dd/HH-mm-ss-name.json, joined with File.separator. Two calls with the same
	 * name in the same second get the same path.
	 */
	private void saveJson(String name, String json)
	{
		if (Strings.isEmpty(this.jsonDir))
		{
			return;
		}
		
		// One Date feeds both the day folder and the time prefix, so a call made just before
		// midnight can't put the file under the next day's folder.
		Date now = new Date();
		String path = this.jsonDir + File.separator + DateUtils.format(now, "yyyy-MM-dd") + File.separator;
		FileUtils.saveToFile(path + DateUtils.format(now, "HH-mm-ss") + "-" + name + ".json", json);
	}

	public Customer getCustomer(String customerId) throws TimeoutException
	{
		CloseableHttpClient client = null;
		CloseableHttpResponse resp = null;
		try
		{
			// Connect, pool-lease and socket-read limits are each 5000 ms. A socket timeout raises
			// an I/O exception that the general catch wraps as RuntimeException; only an HTTP 408
			// status turns into TimeoutException.
			RequestConfig requestConfig = RequestConfig.custom().
					setConnectTimeout(5000).
					setConnectionRequestTimeout(5000).
					setSocketTimeout(5000).build();

			client = HttpClientBuilder.create().
					setDefaultRequestConfig(requestConfig).build();

			// The id goes into the path as given, with no URL encoding.
			HttpGet request = new HttpGet(this.baseUrlV2 + "/users/" + customerId);
			request.addHeader("Authorization", this.getAuthorization());
			request.addHeader("Accept", "application/json");
			request.addHeader("Content-Type", "application/json");

			resp = client.execute(request);

			switch (resp.getStatusLine().getStatusCode())
			{
				case HttpStatus.SC_OK:
					String jsonResp = EntityUtils.toString(resp.getEntity());
					// The body is dumped before parsing, so it is kept even when JsonParser fails
					// on it.
					saveJson("get-customer-" + customerId + "-resp", jsonResp);
					return JsonParser.fromJson(Customer.class, jsonResp);

				case HttpStatus.SC_REQUEST_TIMEOUT:
					throw new TimeoutException(" Cliente Premium indisponível no momento, prossiga com a venda sem adesão ao desconto do cliente premium.");
					
				case HttpStatus.SC_NOT_FOUND:
					return null;
					
				default:
					throw new RuntimeException(EntityUtils.toString(resp.getEntity()));
			}
		}
		catch (TimeoutException ex)
		{
			// Rethrown unchanged so the general catch below doesn't wrap it.
			throw ex;
		}
		catch (Exception ex)
		{
			// This also catches the RuntimeException from the default branch, so callers get that
			// one wrapped inside another, with the response body in the cause's message.
			throw new RuntimeException(ex);
		}
		finally
		{
			// The response is closed before the client that produced it; closeQuietly skips nulls,
			// which covers a failure before execute has assigned them.
			HttpClientUtils.closeQuietly(resp);
			HttpClientUtils.closeQuietly(client);
		}
	}

	/**
	 * Posts the whole customer to the id-specific path and returns the server's copy, or null on
	 * 404. getCustomerId() must be non-null, because its value is read for both the dump name and
	 * the URL.
	 */
	public Customer saveCustomer(Customer customer) throws Exception
	{
		CloseableHttpClient client = null;
		CloseableHttpResponse resp = null;
		try
		{
			String jsonReq = JsonParser.toJson(customer);		
			// The request body is dumped before any network call, so it is recorded even if
			// sending fails.
			saveJson("save-customer-" + customer.getCustomerId().getValue() + "-req", jsonReq);
			
			// No RequestConfig is set here, so the library's default timeouts apply and no 408
			// case is handled.
			client = HttpClientBuilder.create().build();

			HttpPost request = new HttpPost(this.baseUrlV2 + "/users/" + customer.getCustomerId().getValue());
			request.addHeader("Authorization", this.getAuthorization());
			request.addHeader("Accept", "application/json");
			request.addHeader("Content-Type", "application/json");
			request.setEntity(new StringEntity(jsonReq, "UTF-8"));

			resp = client.execute(request);

			
			switch (resp.getStatusLine().getStatusCode())
			{
				case HttpStatus.SC_OK:
					String jsonResp = EntityUtils.toString(resp.getEntity());
					saveJson("save-customer-" + customer.getCustomerId().getValue() + "-resp", jsonResp);
					return JsonParser.fromJson(Customer.class, jsonResp);
					
				case HttpStatus.SC_NOT_FOUND:
					return null;
				
				default:
					throw new RuntimeException(EntityUtils.toString(resp.getEntity()));
			}					
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
		finally
		{
			HttpClientUtils.closeQuietly(resp);
			HttpClientUtils.closeQuietly(client);
		}
	}

	/**
	 * Returns true for 200 or 204, false for 404, and throws for any other status. No request body
	 * is sent, although a Content-Type header is still added.
	 */
	public boolean removeCustomer(String customerId)
	{
		CloseableHttpClient client = null;
		CloseableHttpResponse resp = null;
		try
		{
			client = HttpClientBuilder.create().build();

			HttpDelete request = new HttpDelete(this.baseUrlV2 + "/users/" + customerId);
			request.addHeader("Authorization", this.getAuthorization());
			request.addHeader("Accept", "application/json");
			request.addHeader("Content-Type", "application/json");

			resp = client.execute(request);

			switch (resp.getStatusLine().getStatusCode())
			{
				case HttpStatus.SC_OK:
				case HttpStatus.SC_NO_CONTENT:
					return true;
					
				case HttpStatus.SC_NOT_FOUND:
					return false;
				
				default:
					throw new RuntimeException(EntityUtils.toString(resp.getEntity()));
			}
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
		finally
		{
			HttpClientUtils.closeQuietly(resp);
			HttpClientUtils.closeQuietly(client);
		}
	}

	public boolean sendSms(Sms sms)
	{
		CloseableHttpClient client = null;
		CloseableHttpResponse resp = null;
		try
		{
			// These three checks write the instance defaults into the caller's Sms object, so the
			// caller sees the filled-in fields after the call.
			if (Strings.isEmpty(sms.getSenderProfile()))
			{
				sms.setSenderProfile(this.smsSenderProfile);
			}
			
			if (Strings.isEmpty(sms.getCampaignUuid()))
			{
				sms.setCampaignUuid(this.smsCampaignUuid);
			}
			
			if (Strings.isEmpty(sms.getTemplateUuid()))
			{
				sms.setTemplateUuid(this.smsTemplateUuid);
			}
						
			String jsonReq = JsonParser.toJson(sms);
			saveJson("sms-req", jsonReq);
			client = HttpClientBuilder.create().build();
			HttpPost request = new HttpPost(this.baseUrlV1 + "/custom-functions/message-by-customer-id-v2/invoke");
			request.addHeader("Authorization", this.getAuthorization());
			request.addHeader("Accept", "application/json");
			request.addHeader("Content-Type", "application/json");
			request.setEntity(new StringEntity(jsonReq, "UTF-8"));

			resp = client.execute(request);

			switch (resp.getStatusLine().getStatusCode())
			{
				case HttpStatus.SC_OK:
					// Only 200 counts as success; any other status throws, so this method never
					// returns false.
					return true;
				
				default:
					throw new RuntimeException(EntityUtils.toString(resp.getEntity()));
			}			
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
		finally
		{
			HttpClientUtils.closeQuietly(resp);
			HttpClientUtils.closeQuietly(client);
		}
	}

	public Purchase verifyPurchase(Purchase purchase) throws TimeoutException
	{
		CloseableHttpClient client = null;
		CloseableHttpResponse resp = null;
		try
		{
			// The request is serialized with this date pattern, while the response is parsed with
			// JsonParser and registerPurchase serializes with JsonParser. Date fields can
			// therefore be formatted differently between the two purchase calls.
			Gson gson = new GsonBuilder().setDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz").create();
			String jsonReq = gson.toJson(purchase);
			saveJson("verify-purchase-req", jsonReq);
			
			RequestConfig requestConfig = RequestConfig.custom().
					setConnectTimeout(5000).
					setConnectionRequestTimeout(5000).
					setSocketTimeout(5000).build();

			client = HttpClientBuilder.create().
					setDefaultRequestConfig(requestConfig).build();

			HttpPost request = new HttpPost(this.baseUrlV1 + "/retail/pos/verify-purchase/v2");
			request.addHeader("Authorization", this.getAuthorization());
			request.addHeader("Accept", "application/json");
			request.addHeader("Content-Type", "application/json");
			request.setEntity(new StringEntity(jsonReq, "UTF-8"));

			resp = client.execute(request);

			switch (resp.getStatusLine().getStatusCode())
			{
				case HttpStatus.SC_OK:
					String jsonResp = EntityUtils.toString(resp.getEntity());
					saveJson("verify-purchase-resp", jsonResp);
					return JsonParser.fromJson(Purchase.class, jsonResp);

				case HttpStatus.SC_REQUEST_TIMEOUT:
					throw new TimeoutException(" Cliente Premium indisponível no momento, prossiga com a venda sem adesão ao desconto do cliente premium.");
				
				default:
					throw new RuntimeException(EntityUtils.toString(resp.getEntity()));
			}			
		}
		catch (TimeoutException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
		finally
		{
			HttpClientUtils.closeQuietly(resp);
			HttpClientUtils.closeQuietly(client);
		}
	}

	/**
	 * Returns normally only on 200. 408 throws TimeoutException, and every other status or I/O
	 * failure throws RuntimeException. No response body is read on success.
	 */
	public void registerPurchase(Purchase purchase) throws TimeoutException
	{
		CloseableHttpClient client = null;
		CloseableHttpResponse resp = null;
		try
		{
			String jsonReq = JsonParser.toJson(purchase);
			saveJson("register-purchase-req", jsonReq);
			
			RequestConfig requestConfig = RequestConfig.custom().
					setConnectTimeout(5000).
					setConnectionRequestTimeout(5000).
					setSocketTimeout(5000).build();

			client = HttpClientBuilder.create().
					setDefaultRequestConfig(requestConfig).build();

			HttpPost request = new HttpPost(this.baseUrlV1 + "/retail/pos/register-purchase/v2");
			request.addHeader("Authorization", this.getAuthorization());
			request.addHeader("Accept", "application/json");
			request.addHeader("Content-Type", "application/json");

			request.setEntity(new StringEntity(jsonReq, "UTF-8"));

			resp = client.execute(request);

			switch (resp.getStatusLine().getStatusCode())
			{
				case HttpStatus.SC_OK:
					return;

				case HttpStatus.SC_REQUEST_TIMEOUT:
					throw new TimeoutException(" Cliente Premium indisponível no momento, prossiga com a venda sem adesão ao desconto do cliente premium.");
					
				default:
					throw new RuntimeException(EntityUtils.toString(resp.getEntity()));
			}


		}
		catch (TimeoutException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
		finally
		{
			HttpClientUtils.closeQuietly(resp);
			HttpClientUtils.closeQuietly(client);
		}
	}

	/**
	 * Builds the query onto the path. For customerId "123", filial 10, channel "" and
	 * quantidadeItens 5 the URL is baseUrlV1/retail/promotion-showcase/123?storeId=10&limit=5.
	 */
	public List<UserPromotion> promotionShowcase(String customerId,
												 int filial,
												 String channel,
												 int quantidadeItens) throws TimeoutException
	{
		CloseableHttpClient client = null;
		CloseableHttpResponse resp = null;
		try
		{
			RequestConfig requestConfig = RequestConfig.custom().
					setConnectTimeout(5000).
					setConnectionRequestTimeout(5000).
					setSocketTimeout(5000).build();

			client = HttpClientBuilder.create().
					setDefaultRequestConfig(requestConfig).build();

			HttpGet request = new HttpGet(this.baseUrlV1 + "/retail/promotion-showcase/" + customerId);

			URIBuilder builder = new URIBuilder(request.getURI());
			builder.addParameter("storeId", "" + filial);

			// channel must not be null: isEmpty on null throws, and the general catch wraps that
			// as RuntimeException. An empty string only leaves the parameter out.
			if (!channel.isEmpty())
			{
				builder.addParameter("channel", channel);
			}

			// Zero or a negative count leaves out the limit parameter, so the server picks the
			// size.
			if (quantidadeItens > 0)
			{
				builder.addParameter("limit", "" + quantidadeItens);
			}

			URI uri = builder.build();

			request.addHeader("Authorization", this.getAuthorization());
			request.addHeader("Accept", "application/json");
			request.addHeader("Content-Type", "application/json");
			// Replaces the URI given to the HttpGet constructor with the one carrying the query
			// parameters.
			request.setURI(uri);

			resp = client.execute(request);

			switch (resp.getStatusLine().getStatusCode())
			{
				case HttpStatus.SC_OK:
					String jsonResp = EntityUtils.toString(resp.getEntity());
					saveJson("promotion-showcase-" + customerId + "-resp", jsonResp);
					UserPromotions userPromotions = JsonParser.fromJson(UserPromotions.class, jsonResp);
					// Returns the items list from the parsed wrapper; 404 returns null rather than
					// an empty list, so callers must check for both.
					return userPromotions.getItems();
					
				case HttpStatus.SC_NOT_FOUND:
					return null;
										
				case HttpStatus.SC_REQUEST_TIMEOUT:
					throw new TimeoutException(" Cliente Premium indisponível no momento, prossiga com a venda sem adesão ao desconto do cliente premium.");
					
				default:
					throw new RuntimeException(EntityUtils.toString(resp.getEntity()));
			}
		}
		catch (TimeoutException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
		finally
		{
			HttpClientUtils.closeQuietly(resp);
			HttpClientUtils.closeQuietly(client);
		}
	}
	
	/**
	 * A shorter variant: storeId is passed as text, and there is no timeout config, no 408 case
	 * and no optional channel or limit parameters.
	 */
	public List<UserPromotion> promotionShowcase(String customerId, String storeId)
	{
		CloseableHttpClient client = null;
		CloseableHttpResponse resp = null;
		try
		{
			client = HttpClientBuilder.create().build();
			URIBuilder uriBuilder = new URIBuilder(this.baseUrlV1 + "/retail/promotion-showcase/" + customerId);
			uriBuilder.addParameter ("storeId", storeId);
			HttpGet request = new HttpGet(uriBuilder.build());
			request.addHeader("Authorization", this.getAuthorization());
			request.addHeader("Accept", "application/json");
			request.addHeader("Content-Type", "application/json");

			resp = client.execute(request);

			switch (resp.getStatusLine().getStatusCode())
			{
				case HttpStatus.SC_OK:
					String jsonResp = EntityUtils.toString(resp.getEntity());
					saveJson("promotion-showcase-" + customerId + "-resp", jsonResp);
					UserPromotions userPromotions = JsonParser.fromJson(UserPromotions.class, jsonResp);
					return userPromotions.getItems();
					
				case HttpStatus.SC_NOT_FOUND:
					return null;
					
				default:
					throw new RuntimeException(EntityUtils.toString(resp.getEntity()));
			}
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
		finally
		{
			HttpClientUtils.closeQuietly(resp);
			HttpClientUtils.closeQuietly(client);
		}
	}
}
