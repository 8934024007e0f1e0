package com.dorvanex.ima.utsonmobile.helpingclasses;

/**
 * The passenger limits of a journey ticket per class (II / FC): total, adults and children. Each
 * name is the SharedData key under which saveTicketDefaultInputs stores the server's
 * defaultTktValues item of that name; Util.isValidTicketInputs reads them.
 */
public enum MAX_ALLOWED {
    MAX_PASS_II_TKT, MAX_AD_II_TKT, MAX_CH_II_TKT,
    MAX_PASS_FC_TKT, MAX_AD_FC_TKT, MAX_CH_FC_TKT
}
