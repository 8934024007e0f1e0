package stubs.server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The railway data the server answers from: the stations of src/main/sql/stations.csv and the
 * codes of src/main/sql/UTS1225.sql (the same files the app's station database is built from,
 * read here, not copied), and the server's own timetable (timetable.csv beside this class).
 * The stations stand on one line in the order of the file; the distance between two stations is
 * the sum of the straight distances between the neighbouring stations between them, rounded up
 * to whole km.
 */
public class Data {
    /** The version of every row the data files hold (UTS1225.sql inserts version 1). */
    public static final int VERSION = 1;

    /** One row of stations.csv. */
    public static class Station {
        public final int index;
        public final String code;
        public final String name;
        public final String city;
        public final String zone;
        public final String state;
        public final double latitude;
        public final double longitude;
        public final String suburbanId;
        /** Regional names by language id (REGIONAL_LANGUAGE_INFO). */
        public final Map<Integer, String> names = new LinkedHashMap<>();
        double km;

        Station(int index, Map<String, String> row) {
            this.index = index;
            code = row.get("STATION_CODE");
            name = row.get("STATION_NAME");
            city = row.get("CITY");
            zone = row.get("ZONE");
            state = row.get("STATE");
            latitude = Double.parseDouble(row.get("LATITUDE"));
            longitude = Double.parseDouble(row.get("LONGITUDE"));
            suburbanId = row.get("SUBURBAN_ID");
        }

        public boolean isSuburban() {
            return !suburbanId.isEmpty() && !suburbanId.equals("0");
        }
    }

    /** One daily train of the timetable: its start (minute of the day) and stops with minutes after the start. */
    public static class Train {
        public final String number;
        public final String name;
        public final String type;
        public final String classOfTravel;
        public final int start;
        public final List<String> stops = new ArrayList<>();
        public final List<Integer> offsets = new ArrayList<>();

        Train(String number, String name, String type, String classOfTravel, int start) {
            this.number = number;
            this.name = name;
            this.type = type;
            this.classOfTravel = classOfTravel;
            this.start = start;
        }

        /** The stop index of a station, or -1. */
        public int stop(String code) {
            return stops.indexOf(code);
        }
    }

    public final List<Station> stations = new ArrayList<>();
    public final Map<String, Station> byCode = new LinkedHashMap<>();
    /** language id -> language name, from REGIONAL_LANGUAGE_INFO */
    public final Map<Integer, String> languages = new LinkedHashMap<>();
    /** CONCESSION_CODE rows: code, ticket type, description, valid from, valid upto, status, action, version */
    public final List<List<String>> concessions;
    /** class code -> name (LN_CLASS_CODE; CODE_TO_NAME names season durations too) */
    public final Map<String, String> classes = new LinkedHashMap<>();
    /** train type code -> name (LN_TRAIN_TYPE) */
    public final Map<String, String> trainTypes = new LinkedHashMap<>();
    public final List<Train> trains = new ArrayList<>();
    /** The constant columns UTS1225.sql gives every station (SOURCE, PLATFORM, DIST_RESTRICTION_JRNY, ...). */
    public final Map<String, String> stationColumns = new LinkedHashMap<>();

    public Data(Path stationsCsv, Path sqlFile) throws IOException {
        String sql = Files.readString(sqlFile, StandardCharsets.UTF_8);
        for (List<String> row : rows(sql, "REGIONAL_LANGUAGE_INFO")) languages.put(Integer.parseInt(row.get(0)), row.get(1));
        concessions = rows(sql, "CONCESSION_CODE");
        for (List<String> row : rows(sql, "LN_CLASS_CODE")) classes.put(row.get(0), row.get(1));
        for (List<String> row : rows(sql, "LN_TRAIN_TYPE")) trainTypes.put(row.get(0), row.get(1));
        Matcher select = Pattern.compile("INSERT INTO MUSER_STATION \\(([^)]*)\\)\\s*SELECT ([^;]*?) FROM STATION_CSV").matcher(sql);
        if (select.find()) {
            String[] columns = select.group(1).split(","), values = select.group(2).split(",");
            for (int i = 0; i < columns.length && i < values.length; i++) stationColumns.put(columns[i].trim(), values[i].trim().replace("'", ""));
        }

        List<String> lines = Files.readAllLines(stationsCsv, StandardCharsets.UTF_8);
        String[] header = lines.get(0).split(",");
        for (String line : lines.subList(1, lines.size())) {
            if (line.isBlank()) continue;
            String[] values = line.split(",", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < header.length; i++) row.put(header[i], values[i].trim());
            Station station = new Station(stations.size(), row);
            // a column <LANGUAGE>_NAME holds the names of that language
            for (Map.Entry<Integer, String> language : languages.entrySet()) {
                String value = row.get(language.getValue() + "_NAME");
                if (value != null && !value.isEmpty()) station.names.put(language.getKey(), value);
            }
            if (!stations.isEmpty()) {
                Station previous = stations.get(stations.size() - 1);
                station.km = previous.km + straightKm(previous, station);
            }
            stations.add(station);
            byCode.put(station.code, station);
        }
        try (InputStream in = Data.class.getResourceAsStream("timetable.csv")) {
            readTimetable(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * The data files under the project root: src/main/sql of the directory named by the system
     * property uts.server.data, else of the project that holds the settings file
     * (stubs/native-lib/native-lib.properties).
     */
    public static Data load(Settings settings) throws IOException {
        String dir = System.getProperty("uts.server.data");
        Path sqlDir = dir != null ? Path.of(dir) : settings.projectRoot().resolve("src/main/sql");
        return new Data(sqlDir.resolve("stations.csv"), sqlDir.resolve("UTS1225.sql"));
    }

    public Station station(String code) {
        return code == null ? null : byCode.get(code.trim());
    }

    /** Whole km between two stations along the line (at least 1). */
    public int distance(Station from, Station to) {
        return Math.max(1, (int) Math.ceil(Math.abs(to.km - from.km) - 1e-9));
    }

    /** The route id of a pair: the stations' positions in the file, from and to. */
    public static int routeId(Station from, Station to) {
        return (from.index + 1) * 100 + to.index + 1;
    }

    public List<String> cities() {
        List<String> cities = new ArrayList<>();
        for (Station station : stations) if (!cities.contains(station.city)) cities.add(station.city);
        return cities;
    }

    public List<String> zones(String city) {
        List<String> zones = new ArrayList<>();
        for (Station station : stations) {
            if ((city == null || station.city.equalsIgnoreCase(city.trim())) && !zones.contains(station.zone)) zones.add(station.zone);
        }
        return zones;
    }

    /** The concession row of a code and ticket type, or null. */
    public List<String> concession(String code, String ticketType) {
        for (List<String> row : concessions) {
            if (row.get(0).equals(code) && row.get(1).equals(ticketType)) return row;
        }
        return null;
    }

    private static double straightKm(Station a, Station b) {
        return straightKm(a, b.latitude, b.longitude);
    }

    /** Straight km from a station to a point (a phone's position). */
    public static double straightKm(Station a, double latitude, double longitude) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(latitude);
        double dLat = lat2 - lat1, dLon = Math.toRadians(longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /**
     * The literal value rows of every "INSERT INTO table [(columns)] VALUES (...), (...);" of the
     * SQL text ('...' strings unquoted); INSERT ... SELECT statements are not rows.
     */
    static List<List<String>> rows(String sql, String table) {
        List<List<String>> rows = new ArrayList<>();
        Matcher insert = Pattern.compile("INSERT INTO " + table + "\\b[^;]*?\\bVALUES\\b(.*?);", Pattern.DOTALL).matcher(sql);
        while (insert.find()) {
            Matcher tuple = Pattern.compile("\\(((?:'[^']*'|[^()'])*)\\)").matcher(insert.group(1));
            while (tuple.find()) {
                List<String> values = new ArrayList<>();
                Matcher value = Pattern.compile("\\s*('([^']*)'|[^,]+?)\\s*(,|$)").matcher(tuple.group(1));
                while (value.find() && !value.group(0).isEmpty()) values.add(value.group(2) != null ? value.group(2) : value.group(1));
                rows.add(values);
            }
        }
        return rows;
    }

    /**
     * timetable.csv: "number,name,type,class,first,last,every,stops", one line a service; the
     * service leaves its first stop at "first", then every "every" minutes up to "last" (HH:mm),
     * each departure a train numbered number + n; stops are "CODE+minutes" after the first stop,
     * separated by ' '.
     */
    private void readTimetable(String text) {
        for (String line : text.split("\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split(",");
            int first = minutes(f[4]), last = minutes(f[5]), every = Integer.parseInt(f[6]);
            for (int n = 0, start = first; start <= last; n++, start += every) {
                Train train = new Train(String.valueOf(Integer.parseInt(f[0]) + n), f[1], f[2], f[3], start);
                for (String stop : f[7].trim().split(" +")) {
                    String[] parts = stop.split("\\+");
                    train.stops.add(parts[0]);
                    train.offsets.add(Integer.parseInt(parts[1]));
                }
                trains.add(train);
            }
        }
    }

    static int minutes(String hhmm) {
        String[] parts = hhmm.trim().split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }
}
