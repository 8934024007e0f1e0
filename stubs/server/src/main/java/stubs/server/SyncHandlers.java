package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What the app's sync workers fetch: the versions of the server's data, stations, concession
 * codes and regional station names newer than the app's (from the data files), flash messages
 * (State.flashMessages) and the e-token stations and parameters.
 * Every row of the data files has version Data.VERSION; a list answers the rows whose version is
 * above the app's local maximum, so an app whose database came from the same files gets none.
 */
class SyncHandlers extends Area {
    /** The e-token rules: item, description, value (PassHandlers applies them). */
    static final Object[][] ETOKEN_PARAMS = {{"MAX_TOKENS_PER_DAY", "E-tokens a mobile may book a day", PassHandlers.MAX_TOKENS_PER_DAY},
            {"SLOT_MINUTES", "Minutes of a time slot", 60}};
    /** The lowest age the app asks at registration. */
    static final int MIN_AGE = 12;
    static final String FROM = "2020-01-01 00:00:00", UPTO = "2099-12-31 23:59:59";

    SyncHandlers(UtsServer server) {
        super(server);
    }

    @Override
    void register() {
        server.handle("tkt_sync_version", this::versions);
        server.handle("tkt_sync_stn", this::stations);
        server.handle("tkt_sync_conc_code", this::concessionCodes);
        server.handle("tkt_sync_reg_lang_name", this::regionalNames);
        server.handle("URL_Notify_FlashMessage", this::flashMessages);
        server.handle("e_token_sync_station", this::eTokenStations);
        server.handle("e_token_sync_param", this::eTokenParameters);
    }

    /** mobile: the version of each kind of data. */
    Object versions(Request request) {
        StringBuilder languages = new StringBuilder();
        for (int id : data.languages.keySet()) {
            boolean named = false;
            for (Data.Station station : data.stations) named |= station.names.containsKey(id);
            languages.append(languages.length() == 0 ? "" : "#").append(named ? Data.VERSION : 0);
        }
        int concession = Data.VERSION;
        for (List<String> row : data.concessions) concession = Math.max(concession, Integer.parseInt(row.get(7)));
        int notification = 0;
        for (State.FlashMessage flash : state.flashMessages) notification = Math.max(notification, flash.version);
        return Reply.success().with("stationSyncVersion", String.valueOf(Data.VERSION)).with("concessionVersion", String.valueOf(concession))
                .with("languageVersion", languages.toString()).with("notificationVersion", String.valueOf(notification))
                .with("epassFlag", "1").with("bonusPercent", "0").with("ageLimit", String.valueOf(MIN_AGE));
    }

    /** mobile#serverVersion#localMax#zone: the stations newer than the app's. */
    Object stations(Request request) {
        String[] f = request.fields();
        List<Reply.Json> list = new ArrayList<>();
        if (Data.VERSION <= n(f, 2, 0)) return list;
        Map<String, String> c = data.stationColumns;
        for (Data.Station s : data.stations) {
            list.add(Reply.success().with("action", "A").with("stationCode", s.code).with("stationName", s.name).with("cityID", s.city)
                    .with("zone", s.zone).with("sourceFlag", c.get("SOURCE")).with("destinationFlag", c.get("DESTINATION"))
                    .with("platformFlag", c.get("PLATFORM")).with("activationMode", c.get("ACTIVATION_MODE"))
                    .with("jrnyRestrictDistance", c.get("DIST_RESTRICTION_JRNY")).with("pfRestrictDistance", c.get("DIST_RESTRICTION_PF"))
                    .with("lattitude", String.valueOf(s.latitude)).with("longitude", String.valueOf(s.longitude))
                    .with("validFrom", c.get("VALID_FROM")).with("validUpto", c.get("VALID_UPTO")).with("status", c.get("STATUS"))
                    .with("version", Data.VERSION).with("stateName", s.state).with("suburbanCityID", s.suburbanId));
        }
        return list;
    }

    /** mobile#concessionVersion#localMax#zone */
    Object concessionCodes(Request request) {
        String[] f = request.fields();
        List<Reply.Json> list = new ArrayList<>();
        for (List<String> row : data.concessions) {
            if (Integer.parseInt(row.get(7)) <= n(f, 2, 0)) continue;
            list.add(Reply.success().with("action", row.get(6)).with("concessionCode", row.get(0)).with("tktType", row.get(1))
                    .with("concessionDesc", row.get(2)).with("validFrom", row.get(3)).with("validUpto", row.get(4))
                    .with("status", row.get(5)).with("version", Integer.parseInt(row.get(7))));
        }
        return list;
    }

    /** mobile#languageVersion#localMax#languageID#zone */
    Object regionalNames(Request request) {
        String[] f = request.fields();
        int language = n(f, 3, 0);
        List<Reply.Json> list = new ArrayList<>();
        if (!data.languages.containsKey(language)) return List.of(failure("Unknown language."));
        if (Data.VERSION <= n(f, 2, 0)) return list;
        for (Data.Station s : data.stations) {
            String name = s.names.get(language);
            if (name == null) continue;
            list.add(Reply.success().with("action", "A").with("stationCode", s.code).with("languageID", language)
                    .with("validFrom", FROM).with("validUpto", UPTO).with("status", "1").with("version", Data.VERSION)
                    .with("stationName", name));
        }
        return list;
    }

    /** mobile#city#notificationVersion#localMax#zone: the flash messages of the city newer than the app's. */
    Object flashMessages(Request request) {
        String[] f = request.fields();
        List<Reply.Json> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (State.FlashMessage flash : state.flashMessages) {
            if (flash.version <= n(f, 3, 0) || flash.end < now || !(flash.zoneCity.equals("ALL") || flash.zoneCity.equalsIgnoreCase(f(f, 1)))) continue;
            list.add(Reply.success().with("action", "A").with("notifyDetailID", flash.id).with("flashMessage", flash.message)
                    .with("linkText", "").with("linkWord", "").with("tktDelete", "N").with("version", flash.version)
                    .with("zoneCity", flash.zoneCity).with("startDate", format(flash.start, "yyyy-MM-dd HH:mm:ss"))
                    .with("endDate", format(flash.end, "yyyy-MM-dd HH:mm:ss")).with("messageType", flash.messageType));
        }
        return list;
    }

    /** mobile|0#localMax: the stations that issue e-tokens. */
    Object eTokenStations(Request request) {
        String[] f = request.fields();
        List<Reply.Json> list = new ArrayList<>();
        if (Data.VERSION <= n(f, 1, 0)) return list;
        for (Data.Station s : data.stations) {
            list.add(Reply.success().with("stationCode", s.code).with("stationName", s.name).with("validFrom", FROM).with("validUpto", UPTO)
                    .with("version", Data.VERSION).with("action", "A").with("epassFlag", 1));
        }
        return list;
    }

    /** localMax: the e-token parameters. */
    Object eTokenParameters(Request request) {
        List<Reply.Json> list = new ArrayList<>();
        if (Data.VERSION <= n(request.fields(), 0, 0)) return list;
        for (Object[] item : ETOKEN_PARAMS) {
            list.add(Reply.success().with("itemName", item[0]).with("itemDesc", item[1]).with("value", item[2])
                    .with("validFrom", FROM).with("validUpto", UPTO).with("action", "A").with("version", Data.VERSION));
        }
        return list;
    }
}
