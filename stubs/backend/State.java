/*
 * Part of the backend stand-in (see Server): everything the server knows, in memory, loaded from
 * backend/data.json. Users of each role with their wallets, sessions by key, a ledger with running
 * balances and the transactions the reports list. Areas read their own reference data from
 * `data` (the whole data file) and keep their own state in their classes or in `extra`.
 */
package backend;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;

public class State {

    public static class User {
        public int id, type, parentId;
        public String code, name, password, mobile, email;
        public double balance;
        public final List<String> groups = new ArrayList<>();
        /** The user's entry in data.json, for fields later areas add. */
        public JSONObject data;
        /** Last CaptureLatLong; captured is null until one is stored. */
        public String latitude = "", longitude = "";
        public Date captured;

        /** "Name [CODE]", as the spinners show users. */
        public String nameWithCode() {
            return name + " [" + code + "]";
        }
    }

    /** One ledger line; balance is the user's wallet after it. */
    public static class Entry {
        public final Date date = new Date();
        public User user;
        public String type, remarks, reference = "";
        public double debit, credit, balance;
    }

    /** One transaction, with the fields ListTransaction returns. */
    public static class Txn {
        public int transactionid, serviceid;
        public String servicename, servicetypename, status, reference = "";
        public String info1 = "", info2 = "", info3 = "", info4 = "", info5 = "";
        public double amount, fee;
        public Date date = new Date();
        public User user;
    }

    /** The whole data file. */
    public final JSONObject data;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final List<Entry> ledger = new ArrayList<>();
    public final List<Txn> transactions = new ArrayList<>();
    /** Free slots for areas that keep small state of their own, by a name they choose. */
    public final Map<String, Object> extra = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private int lastId = 100000;

    State(JSONObject data) throws Exception {
        this.data = data;
        JSONArray list = data.getJSONArray("users");
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            User u = new User();
            u.data = o;
            u.id = o.getInt("userid");
            u.code = o.getString("usercode");
            u.name = o.getString("username");
            u.password = o.getString("password");
            u.type = o.getInt("usertype");
            u.parentId = o.optInt("parentid");
            u.mobile = o.optString("mobile");
            u.email = o.optString("emailid");
            u.balance = o.optDouble("balance", 0);
            JSONArray g = o.optJSONArray("groups");
            for (int j = 0; g != null && j < g.length(); j++) {
                u.groups.add(g.getString(j));
            }
            JSONObject at = o.optJSONObject("latlong");
            if (at != null) {
                u.latitude = at.getString("latitude");
                u.longitude = at.getString("longitude");
                u.captured = new Date(System.currentTimeMillis() - at.optLong("daysago") * 86400000L);
            }
            users.put(u.id, u);
        }
    }

    /** The state of backend/data.json on the class path. */
    public static State load() {
        try (InputStream in = State.class.getResourceAsStream("/backend/data.json")) {
            return new State(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException("backend/data.json: " + e.getMessage(), e);
        }
    }

    public synchronized User user(int id) {
        return users.get(id);
    }

    /** The user with this code (case-insensitive), or null. */
    public synchronized User user(String code) {
        for (User u : users.values()) {
            if (u.code.equalsIgnoreCase(code.trim())) {
                return u;
            }
        }
        return null;
    }

    /** The users that match, in data-file order (e.g. u -> u.type == 3 && u.parentId == csf.id). */
    public synchronized List<User> users(Predicate<User> filter) {
        List<User> out = new ArrayList<>();
        for (User u : users.values()) {
            if (filter.test(u)) {
                out.add(u);
            }
        }
        return out;
    }

    /** Adds a user (e.g. a new sub-CSF) with a fresh id. */
    public synchronized User addUser(User u) {
        u.id = nextId();
        users.put(u.id, u);
        return u;
    }

    /** A fresh number for ids of any kind (users, transactions, requests ...). */
    public synchronized int nextId() {
        int max = lastId;
        for (int id : users.keySet()) {
            max = Math.max(max, id);
        }
        lastId = max + 1;
        return lastId;
    }

    /** Opens a session for the user and returns its key. */
    public synchronized String newSession(User u) {
        String key = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
        sessions.put(key, u);
        return key;
    }

    /** The user of a session key (case-insensitive), or null. */
    public synchronized User session(String key) {
        return key == null ? null : sessions.get(key.trim().toUpperCase(Locale.ROOT));
    }

    /** Takes the amount from the user's wallet; null (and nothing changed) when the balance is short. */
    public synchronized Entry debit(User u, double amount, String remarks) {
        if (amount < 0 || u.balance + 1e-9 < amount) {
            return null;
        }
        return post(u, "Debit", remarks, amount, 0);
    }

    /** Adds the amount to the user's wallet. */
    public synchronized Entry credit(User u, double amount, String remarks) {
        return post(u, "Credit", remarks, 0, amount);
    }

    private Entry post(User u, String type, String remarks, double debit, double credit) {
        u.balance = Math.round((u.balance - debit + credit) * 100) / 100.0;
        Entry e = new Entry();
        e.user = u;
        e.type = type;
        e.remarks = remarks;
        e.debit = debit;
        e.credit = credit;
        e.balance = u.balance;
        ledger.add(e);
        return e;
    }

    /** Records a transaction of the user; info holds info1..info5 in order. */
    public synchronized Txn addTransaction(User u, String servicename, String servicetypename, int serviceid,
                                           double amount, double fee, String status, String reference, String... info) {
        Txn t = new Txn();
        t.transactionid = nextId();
        t.user = u;
        t.servicename = servicename;
        t.servicetypename = servicetypename;
        t.serviceid = serviceid;
        t.amount = amount;
        t.fee = fee;
        t.status = status;
        t.reference = reference == null ? "" : reference;
        String[] i = new String[5];
        for (int k = 0; k < 5; k++) {
            i[k] = k < info.length && info[k] != null ? info[k] : "";
        }
        t.info1 = i[0];
        t.info2 = i[1];
        t.info3 = i[2];
        t.info4 = i[3];
        t.info5 = i[4];
        transactions.add(t);
        return t;
    }

    /** The transaction with this id, or null. */
    public synchronized Txn transaction(int id) {
        for (Txn t : transactions) {
            if (t.transactionid == id) {
                return t;
            }
        }
        return null;
    }
}
