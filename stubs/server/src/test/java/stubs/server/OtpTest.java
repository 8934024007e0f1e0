package stubs.server;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Registration, handset change, OTP login and password reset rest on the OTP rules of State. */
public class OtpTest {

    @Test
    public void anOtpIsUsedOnceAndOnlyForItsPurpose() {
        State state = new State();
        String otp = state.sendOtp("9876543210", "1");
        assertFalse(state.checkOtp("9876543210", "2", otp));
        assertFalse(state.checkOtp("9876543210", "1", otp.equals("0000") ? "0001" : "0000"));
        assertTrue(state.checkOtp("9876543210", "1", otp));
        assertFalse(state.checkOtp("9876543210", "1", otp));
    }

    @Test
    public void anOtpExpires() throws InterruptedException {
        State state = new State();
        state.setOtpLifetimeSeconds(0);
        String otp = state.sendOtp("9876543210", "3");
        Thread.sleep(5);
        assertFalse(state.hasOtp("9876543210", "3"));
        assertFalse(state.checkOtp("9876543210", "3", otp));
    }
}
