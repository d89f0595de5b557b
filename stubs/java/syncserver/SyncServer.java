// Stands in for the company's sync server, which can't be had here. Written from the app's calls
// (model/network/EZService.kt and the XML adapters under model/network/**): it takes the app's
// RequestModel envelope (<syncRq>) by POST on 127.0.0.1 and answers with a ResponseModel envelope.
// Start: java -cp target/classes syncserver.SyncServer [port=8089] [dataDir=stubs/server-data] [stateDir]
package syncserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/** The HTTP side: three POST endpoints under the root, each body handed to {@link SyncData}, and the update descriptor. */
public final class SyncServer {
    static final String DOWNLOAD = "sync/clientDownload.aspx";
    static final String UPLOAD = "sync/clientUpload.aspx";
    static final String FILES = "sync/pdaSyncAtt.aspx";
    /** The app's update descriptor (AppVariables.setUpdateURL), served by GET from update.json. */
    static final String UPDATE = "downloads/android/update.json";

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final SyncData data;
    boolean verbose;

    private SyncServer(int port, SyncData data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 = any free port); uploads go to a fresh temporary state dir. */
    public static SyncServer start(int port, String dataDir) throws IOException {
        return start(port, dataDir, null);
    }

    /** As above; an existing stateDir is read back first (its journal is replayed). */
    public static SyncServer start(int port, String dataDir, String stateDir) throws IOException {
        Path state = stateDir == null ? Files.createTempDirectory("syncserver-state") : Paths.get(stateDir);
        return new SyncServer(port, new SyncData(Paths.get(dataDir), state));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Where uploads are kept: journal/NNNNNN-TAG.xml (each accepted upload body) and photos/, issues/. */
    public Path stateDir() {
        return data.stateDir;
    }

    /** Current status of a job as the server holds it (R once rejected), or null for an unknown id. */
    public String jobStatus(int inspectionId) {
        return data.jobStatus(inspectionId);
    }

    /** A field value of a job as the server holds it (data file, then uploads), or null. */
    public String fieldValue(int inspectionId, String groupCode, String factorCode) {
        return data.fieldValue(inspectionId, groupCode, factorCode);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String endpoint = path.endsWith("/" + DOWNLOAD) ? DOWNLOAD : path.endsWith("/" + UPLOAD) ? UPLOAD
                : path.endsWith("/" + FILES) ? FILES : null;
        byte[] reply;
        int code = 200;
        if (path.endsWith("/" + UPDATE) && "GET".equals(ex.getRequestMethod())) {
            // "{server}" in the file stands for this server's address
            reply = Files.readString(data.dataDir.resolve("update.json"))
                    .replace("{server}", "http://127.0.0.1:" + port() + "/").getBytes(StandardCharsets.UTF_8);
        } else if (endpoint == null || !"POST".equals(ex.getRequestMethod())) {
            code = 404;
            reply = "Not found".getBytes(StandardCharsets.UTF_8);
        } else {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String answer;
            try {
                answer = data.answer(endpoint, body);
            } catch (Exception e) {
                answer = SyncData.envelope("", "Error: " + e);
            }
            if (verbose) {
                int m = answer.indexOf("<m>");
                System.out.println("POST " + endpoint + " " + SyncData.payloadTag(body) + " -> "
                        + answer.substring(m + 3, answer.indexOf("</m>", m)));
            }
            reply = answer.getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", code != 200 ? "text/plain"
                : path.endsWith(".json") ? "application/json" : "application/xml; charset=UTF-8");
        ex.sendResponseHeaders(code, reply.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String dataDir = args.length > 1 ? args[1] : "stubs/server-data";
        SyncServer server = start(port, dataDir, args.length > 2 ? args[2] : null);
        server.verbose = true;
        System.out.println("Sync server on http://127.0.0.1:" + server.port() + "/ data " + dataDir
                + " state " + server.stateDir());
    }

    // ---- small XML helpers shared with SyncData ----

    /** Parses a body leniently: no BOM, stray '&' escaped. */
    static Element parse(String xml) throws Exception {
        String s = xml.strip();
        if (s.startsWith("\uFEFF")) {
            s = s.substring(1);
        }
        s = s.replaceAll("&(?!(?:amp|lt|gt|quot|apos|#\\d+|#x[0-9a-fA-F]+);)", "&amp;");
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(s))).getDocumentElement();
    }

    /** Direct child elements, all of them when tag is null. */
    static List<Element> kids(Element parent, String tag) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (tag == null || tag.equals(n.getNodeName()))) {
                list.add((Element) n);
            }
        }
        return list;
    }

    /** Descendant elements with that tag that have child elements of their own (list items). */
    static List<Element> items(Element parent, String tag) {
        List<Element> list = new ArrayList<>();
        var nodes = parent.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            Element e = (Element) nodes.item(i);
            if (!kids(e, null).isEmpty()) {
                list.add(e);
            }
        }
        return list;
    }

    /** Text of the first direct child with that tag, or null. */
    static String text(Element parent, String tag) {
        List<Element> k = kids(parent, tag);
        return k.isEmpty() ? null : k.get(0).getTextContent();
    }

    static long num(String s, long def) {
        try {
            return s == null ? def : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Writes response XML the way the app's reader wants it: no whitespace, empty text as CDATA. */
    static final class Out {
        final StringBuilder sb = new StringBuilder();

        Out open(String tag) {
            sb.append('<').append(tag).append('>');
            return this;
        }

        Out close(String tag) {
            sb.append("</").append(tag).append('>');
            return this;
        }

        /** null leaves the element out; "" becomes an empty CDATA section. */
        Out leaf(String tag, Object value) {
            if (value == null) {
                return this;
            }
            String s = value.toString();
            open(tag);
            if (s.isEmpty()) {
                sb.append("<![CDATA[]]>");
            }
            for (char c : s.toCharArray()) {
                sb.append(c == '&' ? "&amp;" : c == '<' ? "&lt;" : c == '>' ? "&gt;" : String.valueOf(c));
            }
            return close(tag);
        }

        /** The wrapper element around inner's items, left out when there are none. */
        Out wrap(String tag, Out inner) {
            if (inner.sb.length() > 0) {
                open(tag).sb.append(inner.sb);
                close(tag);
            }
            return this;
        }

        /** Leaves from a spec "tag=key[:default] ...": a missing key without default is left out. */
        Out fields(String spec, java.util.Map<String, String> values) {
            for (String entry : spec.split(" ")) {
                int eq = entry.indexOf('='), colon = entry.indexOf(':');
                String key = entry.substring(eq + 1, colon < 0 ? entry.length() : colon);
                String v = values.get(key);
                leaf(entry.substring(0, eq), v != null ? v : colon < 0 ? null : entry.substring(colon + 1));
            }
            return this;
        }
    }
}
