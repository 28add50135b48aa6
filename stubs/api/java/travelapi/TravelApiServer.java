// Stand-in for the travel API the app calls (the *.example hosts: the last path segment decides what
// is asked) and for the payment gateway (always answers unpaid). It runs in-process on 127.0.0.1 and
// computes every answer from the request and the data set travelapi/data.json.
package travelapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Random;

public class TravelApiServer {
    private static final String HOST = "127.0.0.1";
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4cOAAAASEAkHhja8nAAAAAElFTkSuQmCC");
    private static final String[] LIST = {"id", "package_price", "package_name", "image_path", "package_destination"};
    private static final String[] DETAILS = {"id", "package_price", "package_name", "image_path", "package_nights", "package_includes"};
    private static final String[] FULL = {"package_name", "package_nights", "package_price"};
    private static final String[] FLIGHT = {"airlineOriginLogo=logo", "SegmentsAirlineName=AirlineName", "SegmentsFareClass=cabin",
            "DepMultTime=dep", "Depa_Flight_Date=date", "firstSegmentDataCityName=fromCity", "firstSegmentDataCityCode=from",
            "ArrTime=arr", "Arr_Flight_Date=arrDate", "SegmentsDestinationAirportCityName=toCity",
            "SegmentsDestinationAirportCityCode=to", "SegmentsDuration=Duration", "checkStopPoint=stops", "IsRefundableVal",
            "PublishedFare=fare", "SegmentsFlightNumber=FlightNumber", "SegmentsAirlineCode=AirlineCode", "getJourneyType=jt",
            "TraceId=trace", "TokenId=token", "ResultIndex", "getFlightCabinClass=cls", "IsLCC",
            "AdultFareBreakdownPassengerCount=a", "ChildFareBreakdownPassengerCountVal=c", "InfantFareBreakdownPassengerCountVal=i"};
    private static final String[] FLIGHT_DETAIL = {"orignCityName=fromCity", "orignCityCode=from", "DestiCityName=toCity",
            "DestiCityCode=to", "orignDate=date", "Duration", "AirlineName", "AirlineCode", "FlightNumber", "orgin_deptime=dep",
            "ArrFlightDate=arrDate", "destination_daptime=arr", "orginAirportName=fromAirport", "orginTerminal", "Baggage",
            "PublishedFareVal=fare", "DestiTerminal", "airlineOriginLogo=logo", "DestiAirportName=toAirport", "IsRefundableVal",
            "FareClass=cabin", "adultPassengerCount=a", "childPassengerCount=c", "infantPassengerCount=i",
            "passengerDetailsUrl=url", "GSTAllowed"};
    private static final String[] HOTEL = {"HotelName", "HotelPicture", "HotelAddress", "PublishedPrice", "StarRating", "CheckInDate",
            "CheckOutDate", "getNoOfAdults", "getNoOfChild", "NoOfGuest", "NoOfRooms", "BookingUrl"};
    private static final String[] HOTEL_INFO = {"HotelName", "StarRating", "HotelPolicy", "Address=HotelAddress", "Email",
            "RoomData", "Services", "Description"};
    private static final String[] USER = {"status", "Message", "userId", "user_title", "user_first_name", "user_middle_name",
            "user_last_name", "profile_image", "user_email_id", "user_phone_no"};

    private final HttpServer server;
    private final String base;
    private final JSONObject data;
    private final JSONArray bookings = new JSONArray(), enquiries = new JSONArray();
    private final Random random = new Random();

    private TravelApiServer() throws IOException, JSONException {
        server = HttpServer.create(new InetSocketAddress(HOST, 0), 0);
        base = "http://" + HOST + ":" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        data = new JSONObject(new String(TravelApiServer.class.getResourceAsStream("data.json").readAllBytes(), StandardCharsets.UTF_8));
        for (JSONObject p : rows(data.getJSONArray("packages"))) {
            p.put("image_path", img(p.getString("id")));
            for (JSONObject g : rows(p.getJSONArray("gallerylist"))) {
                g.put("package_id", p.getString("id")).put("image_name", img(g.getString("image_name")));
            }
            for (JSONObject d : rows(p.getJSONArray("Itinerary"))) {
                d.put("destination_name", p.getString("package_destination"));
            }
        }
        for (JSONObject h : rows(data.getJSONArray("hotels"))) {
            h.put("HotelPicture", img(h.getString("HotelCode")));
            for (JSONObject g : rows(h.getJSONArray("hotelimage"))) {
                g.put("imagegallery", img(g.getString("imagegallery")));
            }
        }
        for (JSONObject u : rows(data.getJSONArray("users"))) {
            u.put("profile_image", img("profile"));
        }
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static TravelApiServer start() {
        try {
            TravelApiServer s = new TravelApiServer();
            // The server's dispatcher thread takes the daemon flag of the thread that starts it, so it
            // never keeps the JVM alive.
            Thread t = new Thread(s.server::start);
            t.setDaemon(true);
            t.start();
            t.join();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return base;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (name.equals("placeholder.png")) {
                send(ex, 200, "image/png", PNG);
            } else if (name.equals("ccavRequestHandlertest.php")) {
                // Billing stand-in: the order is never paid.
                JSONObject form = query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                ex.getResponseHeaders().set("Location", form.optString("redirect_url") + "?order_status=Aborted&order_id="
                        + URLEncoder.encode(form.optString("order_id"), StandardCharsets.UTF_8));
                ex.sendResponseHeaders(302, -1);
            } else {
                int code = 200;
                Object body;
                try {
                    body = answer(name, query(ex.getRequestURI().getRawQuery()));
                } catch (Exception e) {
                    code = 404;
                    body = new JSONObject().put("Message", String.valueOf(e.getMessage()));
                }
                send(ex, code, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        } finally {
            ex.close();
        }
    }

    private JSONArray answer(String name, JSONObject q) throws Exception {
        JSONArray out = new JSONArray();
        switch (name) {
            case "get_package_india_inter.php":
                String type = q.getString("type");
                for (JSONObject p : rows(data.getJSONArray("packages"))) {
                    if (type.equals("list") ? p.getString("countrycode").equals(q.optString("countrycode"))
                            : type.equals("details") ? p.getString("package_destination").equals(q.optString("destination"))
                            : p.getString("id").equals(q.optString("packageid"))) {
                        out.put(pick(p, type.equals("list") ? LIST : type.equals("details") ? DETAILS : FULL));
                    }
                }
                return out;
            case "holidays_package_details.php":
                JSONObject pack = find("packages", "id", q.optString("packageid"));
                return pack == null ? out : pack.getJSONArray(q.getString("packagetype"));
            case "getPackageData.php":
                JSONArray slides = data.getJSONObject("slider").getJSONArray(q.getString("typeval"));
                for (int i = 0; i < slides.length(); i++) {
                    out.put(new JSONObject().put("image", img(slides.getString(i))));
                }
                return out;
            case "popular":
                for (Iterator<String> it = data.getJSONObject("airports").keys(); it.hasNext(); ) {
                    String code = it.next();
                    out.put(new JSONObject().put("team", code + " " + data.getJSONObject("airports").getJSONArray(code).getString(0)));
                }
                return out;
            case "flightlist.php": {
                // android_1_FROM_TO_DATE_none_A_C_I_CLASS; every flight of the data flies every day.
                String[] k = q.getString("flightsearch_url").split("_");
                LocalDate date = LocalDate.parse(k[4], DateTimeFormatter.ofPattern("yyyy-M-d"));
                for (JSONObject f : rows(data.getJSONArray("flights"))) {
                    if (f.getString("from").equals(k[2]) && f.getString("to").equals(k[3])) {
                        out.put(pick(trip(k[1], date, k[6] + "-" + k[7] + "-" + k[8], f.getString("ResultIndex"), k[9]), FLIGHT));
                    }
                }
                if (out.length() == 0) {
                    throw new NoSuchElementException("Flight not Found");
                }
                return out;
            }
            case "flight_booking_details.php": {
                // flightdetails_JOURNEYTYPE_TRACEID_TOKENID_RESULTINDEX_CABIN_ISLCC
                String[] k = q.getString("flightdetailsearch_url").split("_");
                return out.put(pick(trip(k[1], LocalDate.parse(k[2], DateTimeFormatter.BASIC_ISO_DATE), k[3], k[4], k[5]), FLIGHT_DETAIL));
            }
            case "flightticketbooking.php": {
                JSONObject t = trip(q.getString("JourneyType"), LocalDate.parse(q.getString("TraceId"), DateTimeFormatter.BASIC_ISO_DATE),
                        q.getString("TokenId"), q.getString("ResultIndex"), q.getString("CabinClass"));
                if (q.optString("AdultFirstName1").trim().isEmpty() || q.optString("AdultLastName1").trim().isEmpty()) {
                    return out.put(new JSONObject().put("booking_id", "").put("ErrorMessage", "Passenger name is missing").put("PNR", ""));
                }
                String id = "TB" + (1001 + bookings.length()), pnr = String.format("%06X", random.nextInt(0x1000000));
                bookings.put(q.put("booking_id", id).put("PNR", pnr).put("fare", t.getString("fare")));
                return out.put(new JSONObject().put("booking_id", id).put("ErrorMessage", "").put("PNR", pnr));
            }
            case "hotelcitylist.php":
                for (int i = 0; i < data.getJSONArray("hotelCities").length(); i++) {
                    out.put(new JSONObject().put("hotelCityListValue", data.getJSONArray("hotelCities").getString(i)));
                }
                return out;
            case "hotellist.php": {
                // hotels_CITYID_IN_OUT_NIGHTS_A---_C---_AGE_AGE_AGE_AGE_ROOMS_CC
                String[] k = q.getString("hotelsearch_url").split("_");
                int adults = Integer.parseInt(k[5].replace("-", "")), children = Integer.parseInt(k[6].replace("-", ""));
                for (JSONObject h : rows(data.getJSONArray("hotels"))) {
                    if (h.getString("city").equals(k[1])) {
                        out.put(pick(new JSONObject(h.toString())
                                .put("PublishedPrice", money(h.getDouble("rate") * Integer.parseInt(k[4]) * (adults + children)))
                                .put("CheckInDate", k[2]).put("CheckOutDate", k[3]).put("getNoOfAdults", adults)
                                .put("getNoOfChild", children).put("NoOfGuest", adults + children).put("NoOfRooms", k[k.length - 2])
                                .put("BookingUrl", base + "/SearchApi/hoteldetails.php?HotelCode=" + h.getString("HotelCode")), HOTEL));
                    }
                }
                return out;
            }
            case "hoteldetails.php": {
                JSONObject h = find("hotels", "HotelCode", q.optString("HotelCode"));
                return q.getString("hotelstep").equals("hotelinfo") ? out.put(pick(h, HOTEL_INFO)) : h.getJSONArray(q.getString("hotelstep"));
            }
            case "login_signup.php":
                return out.put(account(q));
            case "sendquery.php":
                if (q.optString("getname").isEmpty() || q.optString("getemail").isEmpty() || q.optString("getmobile").isEmpty()) {
                    return out.put(status("0", "Please enter name, email and mobile number"));
                }
                enquiries.put(q);
                return out.put(status("1", "Your enquiry has been sent"));
            case "sendSMS.php":
                System.out.println("SMS to " + q.optString("mobileno") + ": " + q.optString("message"));
                return out.put(status("1", "SMS sent"));
            default:
                throw new NoSuchElementException("Unknown path " + name);
        }
    }

    private JSONObject account(JSONObject q) throws JSONException {
        JSONArray users = data.getJSONArray("users");
        JSONObject u;
        switch (q.getString("typeval")) {
            case "signup":
                String email = q.optString("email"), mobile = q.optString("mobileno");
                if (q.optString("pass").isEmpty()) {
                    return status("0", "Please enter a password");
                }
                if (user(email) != null || user(mobile) != null) {
                    return status("0", "This email or mobile number is already registered");
                }
                users.put(new JSONObject().put("userId", String.valueOf(users.length() + 1)).put("user_title", "")
                        .put("user_first_name", q.optString("username")).put("user_middle_name", "")
                        .put("user_last_name", q.optString("userlname")).put("user_email_id", email)
                        .put("user_phone_no", mobile).put("pass", q.getString("pass")).put("profile_image", img("profile")));
                return status("1", "You are registered");
            case "login":
                u = user(q.optString("email"));
                return u != null && u.getString("pass").equals(q.optString("pass"))
                        ? pick(new JSONObject(u.toString()).put("status", "1").put("Message", "Logged in"), USER)
                        : status("0", "Wrong email or password");
            case "userinfo":
                u = user(q.optString("email"));
                if (u == null) {
                    u = user(q.optString("mobile"));
                }
                return u == null ? status("0", "User not found")
                        : pick(new JSONObject(u.toString()).put("status", "1").put("Message", ""), USER);
            case "usereditinfo":
                u = find("users", "userId", q.optString("userId"));
                if (u == null) {
                    return status("0", "User not found");
                }
                u.put("user_title", q.optString("userTitle")).put("user_first_name", q.optString("fname"))
                        .put("user_middle_name", q.optString("mname")).put("user_last_name", q.optString("lname"))
                        .put("user_phone_no", q.optString("mobile"));
                return status("1", "Profile updated");
            default:
                throw new NoSuchElementException("Unknown typeval");
        }
    }

    /** The flight RESULTINDEX on DATE for the passengers TOKEN ("A-C-I") in cabin CLS, with its fare. */
    private JSONObject trip(String jt, LocalDate date, String token, String index, String cls) throws JSONException {
        JSONObject f = find("flights", "ResultIndex", index);
        if (f == null) {
            throw new NoSuchElementException("Flight not Found");
        }
        String[] n = token.split("-");
        JSONArray cabin = data.getJSONObject("cabins").getJSONArray(cls);
        JSONArray from = data.getJSONObject("airports").getJSONArray(f.getString("from"));
        JSONArray to = data.getJSONObject("airports").getJSONArray(f.getString("to"));
        int passengers = Integer.parseInt(n[0]) + Integer.parseInt(n[1]) + Integer.parseInt(n[2]);
        String trace = date.format(DateTimeFormatter.BASIC_ISO_DATE);
        return new JSONObject(f.toString()).put("jt", jt).put("trace", trace).put("token", token).put("cls", cls)
                .put("a", n[0]).put("c", n[1]).put("i", n[2]).put("cabin", cabin.getString(0))
                .put("fare", money(f.getDouble("fare") * passengers * cabin.getDouble(1)))
                .put("date", date.toString())
                .put("arrDate", (f.getString("arr").compareTo(f.getString("dep")) < 0 ? date.plusDays(1) : date).toString())
                .put("fromCity", from.getString(0)).put("fromAirport", from.getString(1))
                .put("toCity", to.getString(0)).put("toAirport", to.getString(1)).put("logo", img(f.getString("AirlineCode")))
                .put("url", "JourneyType=" + jt + "&TraceId=" + trace + "&TokenId=" + token + "&ResultIndex=" + index + "&CabinClass=" + cls);
    }

    /** The user whose email or mobile number is V. */
    private JSONObject user(String v) throws JSONException {
        for (JSONObject u : rows(data.getJSONArray("users"))) {
            if (!v.isEmpty() && (v.equals(u.getString("user_email_id")) || v.equals(u.getString("user_phone_no")))) {
                return u;
            }
        }
        return null;
    }

    private JSONObject find(String list, String key, String value) throws JSONException {
        for (JSONObject o : rows(data.getJSONArray(list))) {
            if (o.getString(key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static JSONObject[] rows(JSONArray a) throws JSONException {
        JSONObject[] r = new JSONObject[a.length()];
        for (int i = 0; i < r.length; i++) {
            r[i] = a.getJSONObject(i);
        }
        return r;
    }

    /** A new object with exactly KEYS, each "answerKey=sourceKey" or a key kept as is. */
    private static JSONObject pick(JSONObject src, String[] keys) throws JSONException {
        JSONObject o = new JSONObject();
        for (String k : keys) {
            String[] kv = k.split("=");
            o.put(kv[0], String.valueOf(src.get(kv[kv.length - 1])));
        }
        return o;
    }

    private static JSONObject status(String status, String message) throws JSONException {
        return new JSONObject().put("status", status).put("Message", message);
    }

    private static String money(double amount) {
        return BigDecimal.valueOf(Math.round(amount * 100) / 100.0).stripTrailingZeros().toPlainString();
    }

    private String img(String name) {
        return base + "/img/placeholder.png?name=" + name;
    }

    private static JSONObject query(String raw) throws JSONException {
        JSONObject q = new JSONObject();
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }
}
