/*
 * Stand-in for the app's SOAP backend (the .asmx services under one host), which is not to be had.
 * A small HTTP server on a localhost port: it reads each SOAP 1.1 call, dispatches on the endpoint
 * path (case-insensitive, e.g. /wsmobi.asmx, /app/wsmobi.asmx, /APP/WSDMTV2.asmx) and the Body
 * child's local name, hands the JsonRequest parameter (object or one-object array) with the caller
 * (found by its session key) to the handler an area class registered, and returns the handler's
 * text as <MethodResult>. A handler that throws, or an unknown method, gives a SOAP Fault.
 * Each call served is logged as one line on stderr. State lives in memory (State), loaded from
 * backend/data.json.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Server {

    /** Answers one SOAP method: the request in, the reply text (the screens' JSON) out. */
    public interface Handler {
        String handle(Req r) throws Exception;
    }

    /** The areas whose calls are answered; each has a static register(Server). One line each. */
    private static final List<Consumer<Server>> AREAS = Arrays.asList(
            SessionCalls::register,
            UserCalls::register,
            ReportCalls::register,
            PosCalls::register,
            AepsCalls::register,
            FinoCalls::register,
            EkycCalls::register,
            HelpdeskCalls::register,
            EkoDmtCalls::register,
            DmtV2Calls::register,
            PaytmDmtCalls::register,
            ServiceCalls::register,
            TopInCalls::register,
            SkuCalls::register,
            BbpsCalls::register,
            AuditCalls::register
    );

    public final State state;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final HttpServer http;

    private Server(int port, State state) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        for (Consumer<Server> area : AREAS) {
            area.accept(this);
        }
    }

    /** Starts a server with the state of backend/data.json on the port (0 = a free one). */
    public static Server start(int port) throws IOException {
        Server s = new Server(port, State.load());
        s.http.start();
        return s;
    }

    /** Base address to give the app as matm.base.url, e.g. http://127.0.0.1:8090. */
    public String url() {
        InetSocketAddress a = http.getAddress();
        return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort();
    }

    /** Serves the bytes at the path (GET), e.g. a document a call uploaded, and returns its full address. */
    public String file(String path, byte[] bytes, String contentType) {
        http.createContext(path, ex -> {
            ex.getResponseHeaders().set("Content-Type", contentType);
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        });
        return url() + path;
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers the handler of a method on an endpoint ("wsmobi", "app/wsmobi", "APP/WSAEPS.asmx" ...). */
    public void on(String endpoint, String method, Handler handler) {
        handlers.put(endpoint(endpoint) + "#" + method.toLowerCase(Locale.ROOT), handler);
    }

    static String endpoint(String path) {
        String p = path.toLowerCase(Locale.ROOT).replaceAll("^/+", "");
        return p.endsWith(".asmx") ? p.substring(0, p.length() - 5) : p;
    }

    private void serve(HttpExchange ex) throws IOException {
        String endpoint = endpoint(ex.getRequestURI().getPath());
        String method = "?";
        Req req = null;
        int code = 200;
        String xml;
        try (InputStream in = ex.getRequestBody()) {
            Element call = bodyChild(in.readAllBytes());
            method = call.getLocalName();
            String json = "";
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && "jsonrequest".equalsIgnoreCase(n.getLocalName())) {
                    json = n.getTextContent().trim();
                }
            }
            JSONObject o = json.isEmpty() ? new JSONObject()
                    : json.startsWith("[") ? new JSONArray(json).optJSONObject(0) : new JSONObject(json);
            req = new Req(endpoint, method, o == null ? new JSONObject() : o, state);
            Handler h = handlers.get(endpoint + "#" + method.toLowerCase(Locale.ROOT));
            if (h == null) {
                throw new IllegalArgumentException("Server did not recognize the method " + method + " on /" + endpoint + ".asmx");
            }
            String reply;
            synchronized (state) {
                reply = h.handle(req);
            }
            xml = "<" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>"
                    + (reply == null ? "" : escape(reply)) + "</" + method + "Result></" + method + "Response>";
        } catch (Exception e) {
            code = 500;
            xml = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
                    + "</faultstring></soap:Fault>";
        }
        byte[] out = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body>" + xml + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        System.err.println("[backend] /" + endpoint + " " + method
                + (req == null || (req.user == null && !req.has("UserCode")) ? "" : " by " + (req.user != null ? req.user.code : req.str("UserCode")))
                + " -> " + (code == 200 ? "ok" : "fault")
                + (req != null && req.notes.length() > 0 ? " (" + req.notes + ")" : ""));
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Element bodyChild(byte[] soap) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Element root = f.newDocumentBuilder().parse(new ByteArrayInputStream(soap)).getDocumentElement();
        for (Node b = root.getFirstChild(); b != null; b = b.getNextSibling()) {
            if (b instanceof Element && "Body".equals(b.getLocalName())) {
                for (Node n = b.getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (n instanceof Element) {
                        return (Element) n;
                    }
                }
            }
        }
        throw new IllegalArgumentException("No SOAP Body in the request");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A JSON object from key, value pairs. */
    public static JSONObject obj(Object... keyValues) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                o.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    /** The usual reply: a JSON array holding one object made of key, value pairs. */
    public static String one(Object... keyValues) {
        return new JSONArray().put(obj(keyValues)).toString();
    }

    /** Failure in the lower-case family: status "0" with description. */
    public static String failL(String description) {
        return one("status", "0", "description", description);
    }

    /** Failure in the upper-case family: Status "F" with Description. */
    public static String failU(String description) {
        return one("Status", "F", "Description", description);
    }

    /** Runs the stand-in for a person: optional port argument (default 8090). */
    public static void main(String[] args) throws IOException {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.err.println("[backend] stand-in listening on " + s.url() + " (run the app with -Dmatm.base.url=" + s.url() + ")");
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            s.stop();
        }
    }
}
