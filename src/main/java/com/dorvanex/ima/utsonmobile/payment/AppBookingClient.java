/*
 * Turns a booking request into a '|'-separated key=value string and encrypts it with AES. It also
 * parses an AES-decrypted response string back into a response object. Both methods take the
 * Base64 key and the IV in the form AES expects, and each catches failures instead of throwing
 * them.
 */
package com.dorvanex.ima.utsonmobile.payment;

import com.dorvanex.uts.AppBookingRequestParameter;
import com.dorvanex.uts.AppBookingTxnResponseParameter;

import java.text.SimpleDateFormat;

public class AppBookingClient
{

	public static String encryptPaymentRequestData(AppBookingRequestParameter requestdata, String encryptionKey,
			byte[] niv)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		StringBuilder rawdata=new StringBuilder();
		// Fields are joined as key=value pairs separated by '|', for example
		// userId=u1|appCode=A|... A '|' or '=' inside a value is not escaped, and a null getter
		// result is appended as "null".
		rawdata.append("userId=").append(requestdata.getUserId())
		.append("|appCode=").append(requestdata.getAppCode())
		.append("|appSessionId=").append(requestdata.getAppSessionId())
		.append("|imei=").append(requestdata.getImei())
		.append("|fare=").append(requestdata.getFare())
		.append("|txnId=").append(requestdata.getTxnId())
		.append("|appType=").append(requestdata.getAppType())
		.append("|extra=").append(requestdata.getExtra());
		String encdata = null;
		
		try
		{
			// If encryption throws, encdata stays null, so the caller receives null rather than an
			// exception.
			encdata = AES.Encrypt(rawdata.toString(), encryptionKey,niv);
		} 
		catch (Exception e) 
		{		
		}
		return encdata;
	}

	public static AppBookingTxnResponseParameter decryptPaymentResponseData(String encdata, String encryptionKey,
			byte[] niv)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		AppBookingTxnResponseParameter response = new AppBookingTxnResponseParameter();
		try
		{
			String decdata= AES.Decrypt(encdata, encryptionKey,niv);
			String[] array=decdata.split("\\|");
			for(String raw:array)
			{
				// The split limit of 2 keeps any further '=' inside the value, so "extra=a=b"
				// gives key "extra" and value "a=b". A token with no '=' gets an empty value.
				String[] keyval=raw.split("\\=", 2);
				String key=keyval[0];
				String value=(keyval.length<2 || keyval[1]==null)?"":keyval[1];
				
				// Unknown keys are ignored, and when a key repeats, the later value overwrites the
				// earlier one.
				if(key.equals("userId"))response.setUserId(value);
				if(key.equals("appCode"))response.setAppCode(value);
				if(key.equals("appSessionId"))response.setAppSessionId(value);
				if(key.equals("imei"))response.setImei(value);
				if(key.equals("fare"))response.setFare(value);
				if(key.equals("utsTxnId"))response.setUtsTxnId(value);
				if(key.equals("appType"))response.setAppType(value);
				if(key.equals("extra"))response.setExtra(value);
				if(key.equals("cpgTxnId"))response.setCpgTxnId(value);
				if(key.equals("bankTxnId"))response.setBankTxnId(value);
				if(key.equals("paymentOption"))response.setPaymentOption(value);
				if(key.equals("txnTime"))response.setTxnTime(value);
				if(key.equals("errorMessage"))response.setErrorMessage(value);
				if(key.equals("paymentStatus"))response.setPaymentStatus(value);
				if(key.equals("enquiryStatus"))response.setEnquiryStatus(value);						
			}
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// If decryption or parsing fails, the response is still returned, holding whatever fields
		// were set before the exception.
		return response;
	}

}
