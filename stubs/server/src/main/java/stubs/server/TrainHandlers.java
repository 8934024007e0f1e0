package stubs.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Live station, next trains and connected trains from the server's own timetable (Data.trains):
 * every train runs daily as scheduled (the server knows no delays), so "live" answers are the
 * scheduled times of the runs that leave in the asked window.
 */
class TrainHandlers extends Area {
    static final int CHANGE_MINUTES = 2;
    static final int WINDOW_MINUTES = 240;

    TrainHandlers(UtsServer server) {
        super(server);
    }

    @Override
    void register() {
        server.handle("next_train", this::nextTrains);
        server.handle("next_train_via", this::trainsWithConnections);
        server.handle("connect_train_via", this::connectingTrains);
    }

    /** One day's run of a train. */
    class Run {
        final Data.Train train;
        final long day;

        Run(Data.Train train, long day) {
            this.train = train;
            this.day = day;
        }

        /** The time the run is at a stop (ms), or -1 when it does not stop there. */
        long at(String code) {
            int stop = train.stop(code);
            return stop < 0 ? -1 : day + (train.start + train.offsets.get(stop)) * 60_000L;
        }

        /** Whether the run stops at from and later at to. */
        boolean goes(String from, String to) {
            int a = train.stop(from), b = train.stop(to);
            return a >= 0 && b > a;
        }
    }

    /** The runs that leave the station between from and to (ms), in order of leaving. */
    List<Run> leaving(String station, long from, long to) {
        Calendar midnight = calendar();
        midnight.setTimeInMillis(from);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        List<Run> runs = new ArrayList<>();
        for (int d = -1; d <= 1; d++) {
            for (Data.Train train : data.trains) {
                Run run = new Run(train, midnight.getTimeInMillis() + d * 86_400_000L);
                long at = run.at(station);
                if (at >= from && at <= to && train.stop(station) < train.stops.size() - 1) runs.add(run);
            }
        }
        runs.sort((a, b) -> Long.compare(a.at(station), b.at(station)));
        return runs;
    }

    /** mobile#source#destination|" "#minutes: the trains leaving the source in the window (to the destination). */
    Object nextTrains(Request request) {
        String[] f = request.fields();
        Data.Station from = data.station(f(f, 1)), to = f(f, 2).isEmpty() ? null : data.station(f(f, 2));
        if (from == null || (!f(f, 2).isEmpty() && to == null)) return failure("Invalid station.");
        long now = System.currentTimeMillis();
        List<Reply.Json> list = new ArrayList<>();
        for (Run run : leaving(from.code, now, now + n(f, 3, WINDOW_MINUTES) * 60_000L)) {
            if (to != null && !run.goes(from.code, to.code)) continue;
            list.add(liveTrain(run, from));
        }
        return Reply.success().with("ntesData", UtsServer.gson.toJson(new Reply.Json().with("vTrainList", list)));
    }

    private Reply.Json liveTrain(Run run, Data.Station at) {
        Data.Train t = run.train;
        Data.Station first = data.station(t.stops.get(0)), last = data.station(t.stops.get(t.stops.size() - 1));
        long time = run.at(at.code);
        String platform = platform(t);
        Reply.Json json = new Reply.Json().with("trainNo", t.number).with("trainName", t.name).with("trainNameHindi", "")
                .with("trainType", t.type).with("trainTypeName", "SUBURBAN").with("trainTypeNameHindi", "")
                .with("trainSubType", t.type).with("trainSubTypeName", "SUBURBAN").with("trainSubTypeNameHindi", "")
                .with("trainStartDate", format(run.day, "dd-MMM-yyyy")).with("src", first.code).with("srcName", first.name)
                .with("srcNameHindi", first.names.getOrDefault(2, "")).with("dstn", last.code).with("dstnName", last.name)
                .with("dstnNameHindi", last.names.getOrDefault(2, ""));
        for (String event : new String[]{"STA", "ETA", "STD", "ETD"}) {
            json.with(event, format(time, "dd-MM-yyyy HH:mm")).with(event + "_HHMM", format(time, "HH:mm"))
                    .with(event + "_HHMMDDMMM", format(time, "HH:mm dd-MMM"));
        }
        return json.with("isArrived", 0).with("delayArr", "00:00").with("isDeparted", 0).with("delayDep", "00:00").with("ADFlag", "D")
                .with("expectedTime", format(time, "HH:mm")).with("expectedDelay", "00:00").with("trainStatus", "ON TIME")
                .with("expectedDateTime", format(time, "dd-MM-yyyy HH:mm")).with("platformNo", platform).with("trainReversalFlag", 0)
                .with("arrivalCoachClass", "").with("arrivalCoachPosition", "").with("departureCoachClass", "")
                .with("departureCoachPosition", "").with("coachPosition", "").with("coachClass", "").with("schStation", at.code)
                .with("schStationDate", format(time, "dd-MM-yyyy")).with("schStationEvent", "D").with("trainClassOfTravel", t.classOfTravel);
    }

    /** Platform by direction and speed: 1/2 slow towards the line's end/start, 3/4 fast. */
    private String platform(Data.Train t) {
        boolean down = data.station(t.stops.get(0)).index < data.station(t.stops.get(t.stops.size() - 1)).index;
        boolean fast = t.stops.size() < data.stations.size();
        return String.valueOf((fast ? 3 : 1) + (down ? 0 : 1));
    }

    /**
     * mobile#source#destination#via|" "#minutes: direct trains, and trains to a transit point
     * (the via station, else the stop that gives the earliest arrival) with a connection there.
     */
    Object trainsWithConnections(Request request) {
        String[] f = request.fields();
        Data.Station from = data.station(f(f, 1)), to = data.station(f(f, 2)), via = f(f, 3).isEmpty() ? null : data.station(f(f, 3));
        if (from == null || to == null || from == to) return failure("Invalid stations.");
        long now = System.currentTimeMillis();
        List<Reply.Json> list = new ArrayList<>();
        String transitNote = "";
        for (Run run : leaving(from.code, now, now + n(f, 4, WINDOW_MINUTES) * 60_000L)) {
            if (run.goes(from.code, to.code)) {
                list.add(trainDetails(run, from, to, to, false));
                continue;
            }
            Data.Station best = null;
            long bestArrival = Long.MAX_VALUE;
            for (int i = run.train.stop(from.code) + 1; i < run.train.stops.size(); i++) {
                Data.Station transit = data.station(run.train.stops.get(i));
                if (transit == to || (via != null && transit != via)) continue;
                Run next = connection(transit, to, run.at(transit.code));
                if (next != null && next.at(to.code) < bestArrival) {
                    best = transit;
                    bestArrival = next.at(to.code);
                }
            }
            if (best != null) {
                list.add(trainDetails(run, from, best, to, true));
                transitNote = "Change trains at " + best.name + ".";
            }
        }
        if (list.isEmpty()) return failure("No train from " + from.name + " to " + to.name + " in the next " + n(f, 4, WINDOW_MINUTES) / 60 + " hours.");
        boolean connected = !transitNote.isEmpty();
        return Reply.success().with("sourceName", from.name).with("destinationName", to.name).with("trainDetails", list)
                .with("userMsg", transitNote).with("isConnectedTrain", connected);
    }

    /** The first run that leaves transit for destination at least CHANGE_MINUTES after arrival. */
    private Run connection(Data.Station transit, Data.Station destination, long arrival) {
        for (Run run : leaving(transit.code, arrival + CHANGE_MINUTES * 60_000L, arrival + WINDOW_MINUTES * 60_000L)) {
            if (run.goes(transit.code, destination.code)) return run;
        }
        return null;
    }

    /** A train of the list: from the source to where the passenger leaves it (the destination or the transit point). */
    private Reply.Json trainDetails(Run run, Data.Station from, Data.Station alight, Data.Station destination, boolean connected) {
        Reply.Json json = common(run, from, alight);
        return json.with("source", from.code).with("sourceName", from.name).with("destination", destination.code)
                .with("destinationName", destination.name).with("transitPoint", connected ? alight.code : "")
                .with("transitPointName", connected ? alight.name : "").with("isConnected", connected);
    }

    private Reply.Json common(Run run, Data.Station from, Data.Station alight) {
        long departure = run.at(from.code), arrival = run.at(alight.code);
        Reply.Json json = new Reply.Json().with("trainNo", run.train.number).with("arrivalTime", format(arrival, "HH:mm"))
                .with("departureTime", format(departure, "HH:mm")).with("trainName", run.train.name).with("trainType", run.train.type)
                .with("trainTypeName", "SUBURBAN").with("trainSubType", run.train.type).with("trainSubTypeName", "SUBURBAN")
                .with("trainStartDate", format(run.day, "dd-MMM-yyyy")).with("isArrived", 0).with("delayArr", "00:00")
                .with("isDeparted", 0).with("delayDep", "00:00").with("expectedTime", format(departure, "HH:mm"))
                .with("expectedDelay", "00:00").with("trainStatus", "ON TIME").with("expectedDateTime", format(departure, "dd-MM-yyyy HH:mm"))
                .with("trainClassOfTravel", run.train.classOfTravel).with("platformNo", platform(run.train)).with("adflag", "D");
        for (String[] event : new String[][]{{"sta", "eta"}, {"std", "etd"}}) {
            long time = event[0].equals("sta") ? arrival : departure;
            for (String name : event) {
                json.with(name, format(time, "dd-MM-yyyy HH:mm")).with(name + "_HHMM", format(time, "HH:mm"))
                        .with(name + "_HHMMDDMMM", format(time, "HH:mm dd-MMM"));
            }
        }
        return json;
    }

    /** mobile#transitPoint#destination#trainNo#arrival(HH:mm): the trains on from the transit point. */
    Object connectingTrains(Request request) {
        String[] f = request.fields();
        Data.Station transit = data.station(f(f, 1)), to = data.station(f(f, 2));
        if (transit == null || to == null || transit == to) return failure("Invalid stations.");
        long arrival = System.currentTimeMillis();
        if (f(f, 4).matches("\\d{1,2}:\\d{2}")) {
            Calendar time = calendar();
            time.set(Calendar.HOUR_OF_DAY, Data.minutes(f(f, 4)) / 60);
            time.set(Calendar.MINUTE, Data.minutes(f(f, 4)) % 60);
            time.set(Calendar.SECOND, 0);
            if (time.getTimeInMillis() < arrival - 12 * 3_600_000L) time.add(Calendar.DAY_OF_MONTH, 1);
            arrival = time.getTimeInMillis();
        }
        List<Reply.Json> list = new ArrayList<>();
        for (Run run : leaving(transit.code, arrival + CHANGE_MINUTES * 60_000L, arrival + WINDOW_MINUTES * 60_000L)) {
            if (!run.goes(transit.code, to.code) || run.train.number.equals(f(f, 3))) continue;
            list.add(common(run, transit, to).with("source", transit.code).with("sourceName", transit.name)
                    .with("destination", to.code).with("destinationName", to.name));
        }
        if (list.isEmpty()) return failure("No connecting train from " + transit.name + " to " + to.name + ".");
        return Reply.success().with("sourceName", transit.name).with("destinationName", to.name).with("trainDetails", list);
    }
}
