/*
 * Serialises a transaction request into the same '|'-separated key=value form as the booking
 * client, then encrypts it with AES under a Base64 key.
 */
package com.dorvanex.ima.utsonmobile.payment;

import com.dorvanex.uts.AppTxnRequestParameter;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class PaymentClient {

	// Java code to encrypt the data
	public static String encryptPaymentRequestData(AppTxnRequestParameter requestdata,
			String encryptionKey,byte[] niv) throws Exception
	{
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
		String raw  = "userId=" + requestdata.getUserId() +"|appCode=" + requestdata.getAppCode()
		+"|appSessionId=" + requestdata.getAppSessionId() + "|imei=" + requestdata.getImei()
		+ "|registrationId=" + requestdata.getRegistrationId()
		+"|extra1=" + requestdata.getExtra1() +"|extra2=" + requestdata.getExtra2()
		+"|extra3=" + requestdata.getExtra3();
				
		// Unlike the booking client, this method lets any encryption failure reach the caller as
		// an exception.
		return AES.Encrypt(raw, encryptionKey,niv);
	}
}
