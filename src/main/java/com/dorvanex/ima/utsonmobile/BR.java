package com.dorvanex.ima.utsonmobile;

/**
 * The app's data-binding ids, generated like valretro.in.org.cris.com.valretro.BR and equal to it:
 * the setVariable code of the binding classes compares these numbers literally. Ids run from 0 to
 * 27 with no gaps, in alphabetical order of the names.
 */
public class BR {
  /**
   * _all is 0, below every named id, so it never equals one of them.
   */
  public static final int _all = 0;
  public static final int address = 1;
  public static final int addressLine1 = 2;
  public static final int addressLine2 = 3;
  public static final int alert = 4;
  public static final int alertMessage = 5;
  public static final int allowSfFlag = 6;
  public static final int notificationData = 7;
  public static final int passBook = 8;
  public static final int passOutput = 9;
  public static final int pinCode = 10;
  public static final int showTransferTicket = 11;
  public static final int ssTicket = 12;
  public static final int state = 13;
  public static final int ticket = 14;
  public static final int ticketType = 15;
  public static final int tickets = 16;
  public static final int titleNeeded = 17;
  public static final int townCity = 18;
  public static final int trainDetails = 19;
  public static final int trains = 20;
  public static final int transaction = 21;
  public static final int uPass = 22;
  public static final int validFrom = 23;
  public static final int validUpto = 24;
  public static final int validityDuration = 25;
  public static final int viewModel = 26;
  public static final int visible = 27;
}
