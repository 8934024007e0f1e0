package stubs.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The fare rule every fare, booking check and refund of the server rests on (Fares). */
public class FaresTest {

    @Test
    public void journeyFaresFollowTheRule() {
        // 33 km in second class: 13.20 rounded up to 15; the minimum for 3 km
        assertEquals(15, Fares.adult(33, "II", "O"));
        assertEquals(5, Fares.adult(3, "II", "O"));
        assertEquals(40, Fares.adult(3, "FC", "O"));
        // train type supplement
        assertEquals(30, Fares.adult(33, "II", "S"));
        // two adults and a child (half of 15, rounded up), and the return ticket
        assertEquals(38, Fares.journey(33, "II", "O", "J", 2, 1, 0));
        assertEquals(76, Fares.journey(33, "II", "O", "R", 2, 1, 0));
        // senior citizens pay half the adult fare
        assertEquals(8, Fares.journey(33, "II", "O", "J", 1, 0, Fares.concessionPercent("SRCTZW", null)));
        assertEquals(20, Fares.platform(2));
        assertEquals(225, Fares.season(33, "II", "O", "M", 0));
        assertEquals(15, Fares.superfastSurcharge("O", 1));
        assertEquals(0, Fares.superfastSurcharge("S", 2));
    }

    @Test
    public void acFaresCarryGstAndRefundsKeepTheClerkage() {
        assertArrayEquals(new double[]{2.5, 2.5}, Fares.gst(105, "AC"), 0.001);
        assertArrayEquals(new double[]{0, 0}, Fares.gst(105, "II"), 0.001);
        assertEquals(8, Fares.refund(38, 3), 0.001);
        assertEquals(0, Fares.refund(15, 2), 0.001);
    }
}
