// Stand-in for the city's bus-information server and the air-quality and weather-forecast servers: one small
// HTTP server on loopback that computes every reply from the data file stubs/dataserver/gwangju.json.
package dataserver;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Answers the app's requests: arrivals at a stop, a route's stops with its buses, time tables, air quality,
 * a 3-hourly forecast and the base-info database file. Buses stand still, so replies change only with the clock.
 */
public class DataServer {

    private static final int MIN_PER_STOP = 2;
    private static final ZoneId CITY_ZONE = ZoneId.of("Asia/Seoul");
    private static final Gson GSON = new Gson();

    private static String url;
    private static Data data;
    private static byte[] database;

    /** Binds a free loopback port once, points the setting "bsr.server" at it and returns its URL. */
    public static synchronized String start() {
        if (url != null) return url;
        try {
            File file = new File(System.getProperty("user.dir"), "stubs/dataserver/gwangju.json");
            data = GSON.fromJson(new String(Files.readAllBytes(file.toPath()), UTF_8), Data.class);
            database = buildDatabase();
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/arrival", ex -> json(ex, arrival(form(ex).get("BUSSTOP_ID"))));
            server.createContext("/stations", ex -> json(ex, stations(form(ex).get("LINE_ID"))));
            server.createContext("/timetable", ex -> {
                Map<String, String> form = form(ex);
                json(ex, timeTable(form.get("LINE_ID"), form.get("TIME_FLAG")));
            });
            server.createContext("/air", ex -> json(ex, air()));
            // The request's query is never read, so every place, key and units setting gets the
            // same Kelvin forecast; OpenWeatherMap answers for the requested coordinates, honours
            // units and refuses a request without an appid key.
            server.createContext("/data/2.5/forecast", ex -> json(ex, forecast()));
            server.createContext("/db", ex -> reply(ex, "application/octet-stream", database));
            // Started from a daemon thread, whose daemon flag the server's thread inherits: a run can end.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            url = "http://localhost:" + server.getAddress().getPort();
            System.setProperty("bsr.server", url);
            return url;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** StationArrivalInfoV2: per route through the stop, the nearest bus before it. */
    private static Map<String, Object> arrival(String stopId) {
        Map<String, Object> station = new LinkedHashMap<>();
        List<Object> list = new ArrayList<>();
        Stop stop = stop(stopId);
        if (stop != null) {
            station = obj("BUSSTOP_ID", stop.id, "BUSSTOP_NAME", stop.name, "ARS_ID", stop.ars,
                    "NEXT_BUSSTOP", stop.next);
            for (Route route : data.routes) {
                int index = route.stops.indexOf(stopId);
                Bus bus = null;
                for (Bus b : data.buses) {
                    if (b.route.equals(route.id) && b.at <= index && (bus == null || b.at > bus.at)) bus = b;
                }
                if (bus == null) continue;
                Stop at = stop(route.stops.get(bus.at));
                int remain = index - bus.at;
                list.add(obj("LINE_ID", route.id, "LINE_NAME", route.name, "LINE_KIND", route.kind,
                        "BUS_ID", bus.carNo, "CURR_STOP_ID", at.id, "BUSSTOP_NAME", at.name,
                        "ENG_BUSSTOP_NAME", at.nameE, "REMAIN_STOP", String.valueOf(remain),
                        "REMAIN_MIN", String.valueOf(remain * MIN_PER_STOP), "DIR_START", route.up,
                        "DIR_END", route.down, "LOW_BUS", bus.low ? "1" : "0", "ARRIVE_FLAG", remain <= 1 ? "1" : "0"));
            }
        }
        return obj("station", station, "list", list);
    }

    /** BusStationListV2: the route's stops in order, with the car standing at each. */
    private static Map<String, Object> stations(String lineId) {
        List<Object> list = new ArrayList<>();
        Route route = route(lineId);
        for (int i = 0; route != null && i < route.stops.size(); i++) {
            Stop stop = stop(route.stops.get(i));
            Bus bus = null;
            for (Bus b : data.buses) {
                if (b.route.equals(route.id) && b.at == i) bus = b;
            }
            list.add(obj("ARS_ID", stop.ars, "BUSSTOP_ID", stop.id, "BUSSTOP_NAME", stop.name,
                    "LATITUDE", stop.lat, "LONGITUDE", stop.lon, "RETURN_FLAG", returnFlag(route, i),
                    "CARNO", bus == null ? "" : bus.carNo, "CARDY", bus == null ? "" : bus.low ? "1" : "0"));
        }
        return obj("list", list);
    }

    /**
     * StationTimeTable: runs from first to last (holidays, TIME_FLAG 2: interval x 1.5), each with the time it
     * leaves the far end, and the route's stops.
     */
    private static Map<String, Object> timeTable(String lineId, String timeFlag) {
        Route route = route(lineId);
        List<Object> time = new ArrayList<>();
        List<Object> list = new ArrayList<>();
        if (route == null) return obj("time", time, "list", list);
        int interval = "2".equals(timeFlag) ? route.interval * 3 / 2 : route.interval;
        int farEnd = route.round ? route.stops.size() / 2 : route.stops.size() - 1;
        for (int t = minutes(route.first); t <= minutes(route.last); t += interval) {
            time.add(obj("SCH_TIME_FROM", clock(t), "SCH_TIME_TO", clock(t + farEnd * MIN_PER_STOP)));
        }
        for (int i = 0; i < route.stops.size(); i++) {
            Stop stop = stop(route.stops.get(i));
            list.add(obj("LINE_ID", route.id, "ARS_ID", stop.ars, "BUSSTOP_ID", stop.id, "BUSSTOP_NAME", stop.name,
                    "NEXT_BUSSTOP", stop.next, "RETURN_FLAG", returnFlag(route, i)));
        }
        Map<String, Object> detail = obj("LINE_ID", route.id, "LINE_NAME", route.name,
                "RUN_INTERVAL", String.valueOf(interval), "FIRST_RUN_TIME", route.first, "LAST_RUN_TIME", route.last);
        return obj("detail", detail, "time", time, "list", list);
    }

    /** AirInfo: the readings with grades 1 (good) to 4 (very bad), as of this hour. */
    private static Map<String, Object> air() {
        Air air = data.air;
        DecimalFormat number = new DecimalFormat("0.###");
        String dataTime = ZonedDateTime.now(CITY_ZONE).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:00"));
        return obj("items", List.of(obj("dataTime", dataTime,
                "pm10Value", number.format(air.pm10), "pm10Grade", grade(air.pm10, 30, 80, 150),
                "pm25Value", number.format(air.pm25), "pm25Grade", grade(air.pm25, 15, 35, 75),
                "o3Value", number.format(air.o3), "o3Grade", grade(air.o3, 0.03, 0.09, 0.15))));
    }

    /** ForecastData: 40 three-hour slots from the next one; warmest at 15:00, the sky changes by the day. */
    private static Map<String, Object> forecast() {
        Weather w = data.weather;
        long slot = 3 * 3600;
        long first = (Instant.now().getEpochSecond() / slot + 1) * slot;
        DateTimeFormatter utc = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);
        List<Object> list = new ArrayList<>();
        for (int k = 0; k < 40; k++) {
            long dt = first + k * slot;
            ZonedDateTime local = Instant.ofEpochSecond(dt).atZone(CITY_ZONE);
            double phase = Math.cos(2 * Math.PI * (local.getHour() - 15) / 24.0);
            double kelvin = w.temp + w.tempSwing * phase + 273.15;
            Sky sky = w.sky.get((int) (local.toLocalDate().toEpochDay() % w.sky.size()));
            String dayOrNight = local.getHour() >= 6 && local.getHour() < 18 ? "d" : "n";
            list.add(obj("dt", dt, "dt_txt", utc.format(Instant.ofEpochSecond(dt)),
                    "main", obj("temp", round2(kelvin), "pressure", w.pressure, "humidity", Math.round(w.humidity - 15 * phase),
                            "temp_min", round2(kelvin - 0.5), "temp_max", round2(kelvin + 0.5)),
                    "weather", List.of(obj("main", sky.main, "description", sky.description, "icon", sky.icon + dayOrNight)),
                    "wind", obj("speed", round2(w.windSpeed + phase), "deg", w.windDeg)));
        }
        // Only cnt and list are sent; OpenWeatherMap's forecast reply also carries cod, message
        // and a city object.
        return obj("cnt", list.size(), "list", list);
    }

    /** The base-info SQLite file, built once with Android's SQLite (the server runs inside Robolectric). */
    private static byte[] buildDatabase() throws IOException {
        File file = File.createTempFile("bsr-base-info", ".sqlite");
        file.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE TBL_BASE_INFO_BUS (LINE_ID TEXT, LINE_NAME TEXT, LINE_KIND TEXT, FIRST_RUN_TIME TEXT,"
                + " LAST_RUN_TIME TEXT, DIR_UP_NAME TEXT, DIR_DOWN_NAME TEXT, RUN_INTERVAL TEXT)");
        db.execSQL("CREATE TABLE TBL_BASE_INFO_STATION (BUSSTOP_ID TEXT, BUSSTOP_NAME TEXT, ARS_ID TEXT, NAME_E TEXT,"
                + " NEXT_BUSSTOP TEXT, LONGITUDE TEXT, LATITUDE TEXT)");
        for (Route r : data.routes) {
            ContentValues v = new ContentValues();
            v.put("LINE_ID", r.id);
            v.put("LINE_NAME", r.name);
            v.put("LINE_KIND", r.kind);
            v.put("FIRST_RUN_TIME", r.first);
            v.put("LAST_RUN_TIME", r.last);
            v.put("DIR_UP_NAME", r.up);
            v.put("DIR_DOWN_NAME", r.down);
            v.put("RUN_INTERVAL", String.valueOf(r.interval));
            db.insert("TBL_BASE_INFO_BUS", null, v);
        }
        for (Stop s : data.stops) {
            ContentValues v = new ContentValues();
            v.put("BUSSTOP_ID", s.id);
            v.put("BUSSTOP_NAME", s.name);
            v.put("ARS_ID", s.ars);
            v.put("NAME_E", s.nameE);
            v.put("NEXT_BUSSTOP", s.next);
            v.put("LONGITUDE", s.lon);
            v.put("LATITUDE", s.lat);
            db.insert("TBL_BASE_INFO_STATION", null, v);
        }
        db.close();
        byte[] bytes = Files.readAllBytes(file.toPath());
        file.delete();
        return bytes;
    }

    /** "3" at the turnaround, the middle stop of a round route; "0" elsewhere. */
    private static String returnFlag(Route route, int index) {
        return route.round && index == route.stops.size() / 2 ? "3" : "0";
    }

    private static String grade(double value, double good, double normal, double bad) {
        return value <= good ? "1" : value <= normal ? "2" : value <= bad ? "3" : "4";
    }

    private static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
    }

    private static String clock(int minutes) {
        return String.format("%02d:%02d", minutes / 60 % 24, minutes % 60);
    }

    private static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static Stop stop(String id) {
        for (Stop s : data.stops) {
            if (s.id.equals(id)) return s;
        }
        return null;
    }

    private static Route route(String id) {
        for (Route r : data.routes) {
            if (r.id.equals(id)) return r;
        }
        return null;
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /** The application/x-www-form-urlencoded UTF-8 body of a POST. */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return form;
    }

    private static void json(HttpExchange ex, Object body) throws IOException {
        reply(ex, "application/json; charset=UTF-8", GSON.toJson(body).getBytes(UTF_8));
    }

    private static void reply(HttpExchange ex, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // The data file's shape
    private static class Data {
        List<Stop> stops;
        List<Route> routes;
        List<Bus> buses;
        Air air;
        Weather weather;
    }

    private static class Stop {
        String id, ars, name, nameE, next, lat, lon;
    }

    private static class Route {
        String id, name, kind, first, last, up, down;
        int interval;
        boolean round;
        List<String> stops;
    }

    private static class Bus {
        String route, carNo;
        int at;
        boolean low;
    }

    private static class Air {
        double pm10, pm25, o3;
    }

    private static class Weather {
        double temp, tempSwing, pressure, windSpeed;
        int humidity, windDeg;
        List<Sky> sky;
    }

    private static class Sky {
        String main, description, icon;
    }
}
