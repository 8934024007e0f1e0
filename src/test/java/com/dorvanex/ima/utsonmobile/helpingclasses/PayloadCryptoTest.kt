package com.dorvanex.ima.utsonmobile.helpingclasses

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.Crypto
import stubs.server.Settings

/**
 * The crypto every call and every booked ticket rests on, with the native-lib stand-in's
 * settings (cipher transformation) that the app and the replacement server share.
 */
@RunWith(RobolectricTestRunner::class)
class PayloadCryptoTest {

    /**
     * The transports URL-decode urlEncrypt's text until it stops changing and put back the '+'
     * that decoding turned into spaces (HelpingClass.HttpAsyncTask.callService); urlDecrypt must
     * then give the inputs back, whatever Base64 characters the cipher text holds.
     */
    @Test
    fun urlEncryptedInputsSurviveTheTransportsDecoding() {
        val key = "qj2RXxsdn7P7Gpg8LEaefEbkjk7PuEGq"
        var sawPlus = false
        for (i in 1..40) {
            val inputs = "9876543210#imei0#$i#a b+c/d=e"
            val sent = Encryption.urlEncrypt(inputs, key)
            sawPlus = sawPlus || sent.contains("%2B")
            val received = Decryption.decode(sent).replace(" ", "+")
            assertEquals(inputs, Decryption.urlDecrypt(received, key))
        }
        assertTrue(sawPlus)
    }

    /**
     * A ticket as the server books it passes the app's checksum check and opens only with the
     * key of the mobile it was booked for (protocol.md 1.5.3; BookSeasonTicketActivity).
     */
    @Test
    fun bookedTicketPassesTheChecksumAndOpensWithTheMobilesKey() {
        val ticketJson = """{"utsno":"X1Y2Z3W4V5","tktType":"J","bookingMode":1}"""
        val blob = Crypto(Settings.load()).ticketBlob("X1Y2Z3W4V5", "9876543210", ticketJson)
        val hash = blob.substring(blob.indexOf("#") + 7)
        val signed = blob.substring(0, blob.indexOf("#") + 6)
        val ticketNo = blob.substring(0, 5) + blob.substring(blob.indexOf("#") + 1, blob.indexOf("#") + 6)
        val cipherText = blob.substring(5, blob.indexOf("#"))

        assertEquals(hash, HashGenerator.getHashValue(signed))
        assertEquals("X1Y2Z3W4V5", ticketNo)
        assertEquals(ticketJson, Decryption.WSDecrypt(cipherText, "9876543210", ticketNo))
        assertNotEquals(ticketJson, Decryption.WSDecrypt(cipherText, "9876543211", ticketNo))
    }
}
