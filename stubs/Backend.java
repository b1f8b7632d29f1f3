/*
 * Backend.java - a stand-in replacement for the app's PHP backend, which cannot be had.
 *
 * One JDK-only Java 17 program (no extra packages, no build). It serves HTTPS on 127.0.0.1:443
 * every path the app posts to, whatever the Host header: it dispatches on the path alone. State
 * is kept in memory while it runs; every answer is computed from earlier requests.
 *
 * Start:  java stubs/Backend.java <working dir> [port]      e.g.  java stubs/Backend.java target/backend
 * At start it makes (or reuses) in <working dir>:
 *   keystore.p12     the server key (RSA 2048, CN=api.example, SAN for the five host names)
 *   backend.pem      its certificate (PEM; usable with curl --cacert)
 *   truststore.jks   a truststore holding that certificate (password "changeit") for the app's JVM:
 *                    -Djavax.net.ssl.trustStore=<dir>/truststore.jks -Djavax.net.ssl.trustStorePassword=changeit
 *                    -Djdk.net.hosts.file=stubs/hosts
 *   uploads/<name>   files received by UploadToServer.php
 *   ready            created once the server listens (it also prints "backend ready"), removed at exit
 */
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.Executors;
import javax.net.ssl.*;

public class Backend {
    static final String PASS = "changeit";
    static final String SAN = "SAN=dns:api.example,dns:backend.example,dns:affiliate-api.example,"
            + "dns:dosthub.example,dns:upload.example";

    static Path dir;
    // In-memory state. Every handler runs under the lock below.
    static final Object LOCK = new Object();
    static final Map<Integer, Map<String, String>> affiliates = new LinkedHashMap<>(); // id -> fields as sent
    static final Map<Integer, Map<String, String>> bank = new HashMap<>();             // id -> bank details
    static final Map<String, Map<String, String>> payments = new LinkedHashMap<>();    // "id|month|year" -> record
    static final List<Helper> helpers = new ArrayList<>();
    static int nextAffiliateId = 1, nextHelperId = 1;

    static final class Helper {
        int id;
        String status = "Registered";
        Map<String, String> fields = new LinkedHashMap<>();
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: java stubs/Backend.java <working dir> [port]");
            System.exit(2);
        }
        dir = Paths.get(args[0]).toAbsolutePath();
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        Files.createDirectories(dir.resolve("uploads"));
        Files.deleteIfExists(dir.resolve("ready"));
        makeKeys();

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(dir.resolve("keystore.p12"))) {
            ks.load(in, PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", Backend::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> dir.resolve("ready").toFile().delete()));
        Files.writeString(dir.resolve("ready"), "https://127.0.0.1:" + port + "\n");
        System.out.println("backend ready on https://127.0.0.1:" + port + " (working dir " + dir + ")");
    }

    // Creates the key, its certificate and the truststore with keytool, unless they already exist.
    static void makeKeys() throws Exception {
        Path keystore = dir.resolve("keystore.p12"), pem = dir.resolve("backend.pem"),
                trust = dir.resolve("truststore.jks");
        if (!Files.exists(keystore)) {
            Files.deleteIfExists(pem);
            Files.deleteIfExists(trust);
            keytool("-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=api.example", "-ext", SAN,
                    "-storetype", "PKCS12", "-keystore", keystore.toString(),
                    "-storepass", PASS, "-keypass", PASS);
        }
        if (!Files.exists(pem)) {
            Files.deleteIfExists(trust);
            keytool("-exportcert", "-rfc", "-alias", "backend", "-keystore", keystore.toString(),
                    "-storepass", PASS, "-file", pem.toString());
        }
        if (!Files.exists(trust)) {
            keytool("-importcert", "-noprompt", "-alias", "backend", "-file", pem.toString(),
                    "-storetype", "JKS", "-keystore", trust.toString(), "-storepass", PASS);
        }
    }

    static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString());
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("keytool " + args[0] + " failed");
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int code = 200;
        String reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (LOCK) {
                reply = path.endsWith("/UploadToServer.php")
                        ? upload(ex.getRequestHeaders().getFirst("Content-Type"), body)
                        : dispatch(path, form(new String(body, StandardCharsets.UTF_8)));
            }
            if (reply == null) {
                code = 404;
                reply = "Not Found";
            }
        } catch (Exception e) {
            code = 500;
            reply = "Error";
            e.printStackTrace();
        }
        System.err.println(ex.getRequestMethod() + " " + path + " -> " + code);
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static String dispatch(String path, Map<String, String> p) {
        switch (path) {
            case "/android_api/emailExist.php":
                return status(byEmail(p.get("email")) != null ? "Success" : "Error");
            case "/android_api/affiliateRegister.php": {
                String email = p.getOrDefault("email", "").trim();
                if (email.isEmpty() || byEmail(email) != null) return "Error";
                int id = nextAffiliateId++;
                affiliates.put(id, new LinkedHashMap<>(p));
                bank.put(id, bankRecord(p.get("bankName"), p.get("accountNumber"), p.get("branchName"),
                        p.get("ifscCode"), p.get("accountType")));
                return "Success " + id;
            }
            case "/android_api/affiliateLogin.php": {
                Integer id = byEmail(p.get("email"));
                Map<String, String> a = id == null ? null : affiliates.get(id);
                if (a == null || !Objects.equals(a.get("password"), p.get("password"))) return status("Error");
                Map<String, String> r = new LinkedHashMap<>();
                r.put("response", "Success");
                r.put("id", String.valueOf(id));
                for (String k : List.of("name", "email", "mobileNumber", "alternateMobileNumber",
                        "companyName", "GSTINNumber")) r.put(k, a.get(k));
                return "[" + json(r) + "]";
            }
            case "/android_api/forgotPassword.php": {
                Integer id = byEmail(p.get("email"));
                if (id == null) return "Error";
                Map<String, String> a = affiliates.get(id);
                System.out.println("SMS to " + a.get("mobileNumber") + ": your password is "
                        + a.get("password"));
                return "Success";
            }
            case "/tech/changePassword.php": {
                Map<String, String> a = affiliates.get(id(p.get("id")));
                if (a == null || !Objects.equals(a.get("password"), p.get("oldPassword"))
                        || p.get("newPassword") == null) return "Error";
                a.put("password", p.get("newPassword"));
                return "Success";
            }
            case "/tech/getBankDetails.php": {
                Map<String, String> r = new LinkedHashMap<>();
                r.put("response", "Success");
                r.putAll(bank.getOrDefault(id(p.get("id")), bankRecord(null, null, null, null, null)));
                return "[" + json(r) + "]";
            }
            case "/tech/addBankDetails.php":
                bank.put(id(p.get("id")), bankRecord(p.get("bank_name"), p.get("account_number"),
                        p.get("branch_name"), p.get("ifsc_code"), p.get("account_type")));
                return "Success";
            case "/tech/addPaymentDetails.php": {
                Map<String, String> r = new LinkedHashMap<>();
                r.put("Month", p.get("month"));
                r.put("Year", p.get("year"));
                for (String k : List.of("paymentMethod", "amountPerRegistration", "totalHelperRegistered",
                        "totalAmount", "paymentStatus", "percentageShare")) r.put(k, p.get(k));
                r.put("percentageAmount", p.get("amount"));
                r.put("helperHired", p.get("helperHired"));
                payments.put(id(p.get("id")) + "|" + p.get("month") + "|" + p.get("year"), r);
                return "Success";
            }
            case "/tech/allPayments.php": {
                List<String> out = new ArrayList<>(List.of(json(Map.of("response", "Success"))));
                String prefix = id(p.get("id")) + "|";
                payments.forEach((k, r) -> { if (k.startsWith(prefix)) out.add(json(r)); });
                return "[" + String.join(",", out) + "]";
            }
            case "/android_api/helperRegister.php": {
                Helper h = null;
                for (Helper x : helpers)
                    if (same(x.fields.get("affiliateId"), p.get("affiliateId"))
                            && same(x.fields.get("mobileNumber"), p.get("mobileNumber"))) h = x;
                if (h == null) {
                    h = new Helper();
                    h.id = nextHelperId++;
                    helpers.add(h);
                }
                h.fields = new LinkedHashMap<>(p);
                return "Success";
            }
            case "/tech/getAllHelpers.php": {
                List<String> out = new ArrayList<>();
                for (Helper h : helpersOf(p.get("id"))) {
                    Map<String, String> r = new LinkedHashMap<>();
                    r.put("helper_id", String.valueOf(h.id));
                    r.put("full_name", h.fields.get("name"));
                    r.put("registered_on", h.fields.get("registerOn"));
                    r.put("registrationStatus", h.status);
                    out.add(json(r));
                }
                return "[" + String.join(",", out) + "]";
            }
            case "/tech/getHelperDetails.php": {
                for (Helper h : helpersOf(p.get("id"))) {
                    if (h.id != id(p.get("helper_id"))) continue;
                    Map<String, String> r = new LinkedHashMap<>();
                    r.put("response", "Success");
                    r.putAll(h.fields);
                    r.put("helper_id", String.valueOf(h.id));
                    r.put("registrationStatus", h.status);
                    return "[" + json(r) + "]";
                }
                return status("Error");
            }
            default:
                return null;
        }
    }

    static Integer byEmail(String email) {
        if (email == null || email.trim().isEmpty()) return null;
        for (Map.Entry<Integer, Map<String, String>> e : affiliates.entrySet())
            if (email.trim().equalsIgnoreCase(e.getValue().getOrDefault("email", "").trim())) return e.getKey();
        return null;
    }

    static List<Helper> helpersOf(String affiliateId) {
        List<Helper> out = new ArrayList<>();
        for (Helper h : helpers) if (same(h.fields.get("affiliateId"), affiliateId)) out.add(h);
        return out;
    }

    static boolean same(String a, String b) {
        return a != null && b != null && a.trim().equals(b.trim());
    }

    static int id(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static Map<String, String> bankRecord(String name, String number, String branch, String ifsc, String type) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("bank_name", name);
        r.put("account_number", number);
        r.put("branch_name", branch);
        r.put("ifsc_code", ifsc);
        r.put("account_type", type);
        return r;
    }

    static String status(String s) {
        return "[" + json(Map.of("response", s)) + "]";
    }

    // application/x-www-form-urlencoded; a later repeat of a name wins, as in PHP.
    static Map<String, String> form(String body) {
        Map<String, String> p = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return p;
    }

    // A JSON object of string values (null becomes ""), keys in map order.
    static String json(Map<String, String> m) {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, String> e : m.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            sb.append(quote(e.getKey())).append(':').append(quote(e.getValue() == null ? "" : e.getValue()));
        }
        return sb.append('}').toString();
    }

    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    // multipart/form-data: saves the bytes of the part named fileToUpload under its file name.
    static String upload(String contentType, byte[] body) throws IOException {
        String fail = "Sorry, there was an error uploading your file.";
        String boundary = null;
        for (String param : (contentType == null ? "" : contentType).split(";")) {
            param = param.trim();
            if (param.regionMatches(true, 0, "boundary=", 0, 9)) boundary = param.substring(9).replace("\"", "");
        }
        if (boundary == null || boundary.isEmpty()) return fail;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextDelim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') start += 2;
            int headersEnd = indexOf(body, blank, start);
            if (headersEnd < 0) break;
            int end = indexOf(body, nextDelim, headersEnd + 4);
            if (end < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            String name = null, filename = null;
            for (String line : headers.split("\r\n")) {
                if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) continue;
                name = param(line, "name");
                filename = param(line, "filename");
            }
            if ("fileToUpload".equals(name) && filename != null) {
                String base = filename.substring(Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\')) + 1);
                if (base.isEmpty() || base.equals(".") || base.equals("..")) return fail;
                Files.write(dir.resolve("uploads").resolve(base), Arrays.copyOfRange(body, headersEnd + 4, end));
                return "The file " + base + " has been uploaded.";
            }
            pos = end + 2;
        }
        return fail;
    }

    // The value of name="..." in a Content-Disposition line (not matching inside filename=).
    static String param(String line, String key) {
        for (String part : line.split(";")) {
            part = part.trim();
            if (part.startsWith(key + "=")) {
                String v = part.substring(key.length() + 1);
                return v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
