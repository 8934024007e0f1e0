package stubs.server;

import java.util.Map;

/**
 * The server's one fare rule (also in the README's server section), in whole rupees:
 * - one adult, one way: the route's km (Data.distance) x the class's rate per km (II 0.40,
 *   FC 4.00, AC 5.00), rounded up to a multiple of 5, at least the class's minimum (II 5, FC 40,
 *   AC 50); plus the train type's supplement (O 0, M/E 10, S 15).
 * - a child pays half the adult fare, rounded up to a whole rupee.
 * - a return ticket (R) costs two single journeys.
 * - a concession takes its percentage off the adult fares (senior citizen codes SRCTZ*: 50; a
 *   student's season ticket STUDNT: 50; a railway pass: 100 - the pass's fareChargedPercentage;
 *   other codes 0), rounded up.
 * - platform ticket: 10 a person.
 * - season ticket, one person: the adult single fare x 15 (M, monthly), 40 (Q), 75 (H), 140 (Y).
 * - superfast surcharge on a booked ticket: (S supplement - the ticket's train type supplement)
 *   a passenger.
 * - AC class fares include 5% GST (CGST 2.5% + SGST 2.5% of the taxable value fare / 1.05).
 * - cancelling a journey ticket refunds its fare less 10 a passenger (clerkage), at least 0.
 */
public class Fares {
    static final Map<String, Double> RATE = Map.of("II", 0.40, "FC", 4.00, "AC", 5.00);
    static final Map<String, Integer> MINIMUM = Map.of("II", 5, "FC", 40, "AC", 50);
    static final Map<String, Integer> SUPPLEMENT = Map.of("O", 0, "M/E", 10, "S", 15);
    static final Map<String, Integer> SEASON_TIMES = Map.of("M", 15, "Q", 40, "H", 75, "Y", 140);
    static final Map<String, Integer> SEASON_MONTHS = Map.of("M", 1, "Q", 3, "H", 6, "Y", 12);
    static final int PLATFORM = 10;
    static final int CLERKAGE = 10;
    static final int GST_PERCENT = 5;

    /** The adult single fare of km in a class and train type; IllegalArgumentException for unknown codes. */
    public static int adult(int km, String classCode, String trainType) {
        Double rate = RATE.get(classCode.trim());
        Integer supplement = SUPPLEMENT.get(trainType.trim());
        if (rate == null || supplement == null) throw new IllegalArgumentException("no fare for " + classCode + "/" + trainType);
        int base = (int) Math.ceil(km * rate / 5 - 1e-9) * 5;
        return Math.max(MINIMUM.get(classCode.trim()), base) + supplement;
    }

    public static int child(int adultFare) {
        return (adultFare + 1) / 2;
    }

    /** A journey (J) or return (R) ticket's fare; concessionPercent comes off the adult fares. */
    public static int journey(int km, String classCode, String trainType, String ticketType, int adults, int children, int concessionPercent) {
        int adult = adult(km, classCode, trainType);
        int adultPart = (int) Math.ceil(adults * adult * (100 - concessionPercent) / 100.0 - 1e-9);
        int fare = adultPart + children * child(adult);
        return "R".equals(ticketType.trim()) ? 2 * fare : fare;
    }

    public static int platform(int persons) {
        return PLATFORM * persons;
    }

    /** A season ticket's fare for one person; IllegalArgumentException for an unknown period. */
    public static int season(int km, String classCode, String trainType, String period, int concessionPercent) {
        Integer times = SEASON_TIMES.get(period.trim());
        if (times == null) throw new IllegalArgumentException("no season " + period);
        return (int) Math.ceil(adult(km, classCode, trainType) * times * (100 - concessionPercent) / 100.0 - 1e-9);
    }

    public static int superfastSurcharge(String trainType, int passengers) {
        Integer supplement = SUPPLEMENT.get(trainType.trim());
        return supplement == null ? 0 : Math.max(0, SUPPLEMENT.get("S") - supplement) * passengers;
    }

    /** The concession percentage of a code (a railway pass's comes from the pass). */
    public static int concessionPercent(String code, Integer passChargedPercent) {
        if (code == null) return 0;
        if (code.startsWith("SRCTZ") || code.equals("STUDNT")) return 50;
        if ((code.equals("EPPASS") || code.equals("EPTORD")) && passChargedPercent != null) return 100 - passChargedPercent;
        return 0;
    }

    /** The CGST and SGST parts of a fare of the class (0 when it carries no GST). */
    public static double[] gst(double fare, String classCode) {
        if (!"AC".equals(classCode.trim())) return new double[]{0, 0};
        double tax = fare - fare * 100 / (100 + GST_PERCENT);
        double half = round2(tax / 2);
        return new double[]{half, round2(tax - half)};
    }

    public static double refund(double fare, int passengers) {
        return Math.max(0, fare - CLERKAGE * passengers);
    }

    static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
