/*
 * Stand-in for the UnionPay payment plug-in's server (cn.com.lordavo.plugin.unionpay, Configure.UrlServer).
 * JDK HttpServer on 127.0.0.1; state in memory, seeded from unionpay-data.properties; RSA key pair made at start
 * (sent to the plug-in through clientInit; the plug-in encrypts the bank PIN and the openPayOnline data with it).
 * Requests: POST <unionpay ...><name>value</name>...</unionpay>; answers: the same shape, read by the plug-in's SAX parsers.
 * Point the plug-in at it with -Dunionpay.server=<url()>.
 */
package unionpay.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class UnionPayServer {

    static final class Card {
        String number, bank, type, password, phone;
        long balance;
        boolean opened;
    }

    static final class Order {
        String merchantId, orderId, time, desc, qid, notifyUrl;
        long amount;
        boolean paid;
    }

    private final Map<String, String> merchants = new HashMap<>();
    private final List<String[]> banks = new ArrayList<>();
    private final Map<String, Card> cards = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    /** terminalNo -> (saveId -> card number) */
    private final Map<String, Map<String, String>> terminals = new HashMap<>();
    /** cardNo|merchantId|orderId -> SMS code */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    /** openOrderId -> card number */
    private final Map<String, String> openOrders = new HashMap<>();
    private final KeyPair keyPair;
    private final String keyVersion;
    private final SecureRandom random = new SecureRandom();
    private int serial = 10000001;
    private HttpServer server;

    public UnionPayServer() {
        try {
            Properties p = new Properties();
            try (InputStream in = UnionPayServer.class.getResourceAsStream("unionpay-data.properties")) {
                p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
            Map<Integer, String[]> bankRows = new TreeMap<>();
            for (String key : p.stringPropertyNames()) {
                String[] v = p.getProperty(key).split("\\|");
                String id = key.substring(key.indexOf('.') + 1);
                if (key.startsWith("merchant.")) {
                    merchants.put(id, v[0]);
                } else if (key.startsWith("bank.")) {
                    bankRows.put(Integer.valueOf(id), v);
                } else if (key.startsWith("card.")) {
                    Card c = new Card();
                    c.number = id; c.bank = v[0]; c.type = v[1]; c.password = v[2]; c.phone = v[3];
                    c.balance = Long.parseLong(v[4]); c.opened = "1".equals(v[5]);
                    cards.put(id, c);
                } else if (key.startsWith("order.")) {
                    int dot = id.indexOf('.');
                    addOrder(id.substring(0, dot), id.substring(dot + 1), v[0], Long.parseLong(v[1]), v[2]);
                }
            }
            banks.addAll(bankRows.values());
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(1024);
            keyPair = gen.generateKeyPair();
            keyVersion = "1.1." + System.currentTimeMillis();
        } catch (Exception e) {
            throw new IllegalStateException("UnionPayServer: cannot load its data", e);
        }
    }

    public void start() throws IOException {
        start(0);
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Origin to put in the system property unionpay.server. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        UnionPayServer s = new UnionPayServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 9090);
        System.out.println("UnionPay server at " + s.url() + "  (-Dunionpay.server=" + s.url() + ")");
    }

    /** A merchant registers an order that the plug-in can then pay (also action trade/merchantOrder.action). */
    public synchronized void addOrder(String merchantId, String orderId, String time, long amountFen, String desc) {
        Order o = new Order();
        o.merchantId = merchantId; o.orderId = orderId; o.time = time; o.amount = amountFen; o.desc = desc;
        orders.put(merchantId + "|" + orderId, o);
    }

    /** The last SMS code sent to a phone (what the card holder reads on the phone). */
    public synchronized String lastSmsCode(String phoneNo) {
        return lastSms.get(phoneNo);
    }

    public synchronized long balance(String cardNo) {
        return cards.get(cardNo).balance;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/plugin/")) {
            path = path.substring(7);
        }
        String action = path.substring(1);
        byte[] body = ex.getRequestBody().readAllBytes();
        String answer;
        String type = "text/xml; charset=UTF-8";
        int status = 404;
        try {
            synchronized (this) {
                if ("user/openPayOnline.action".equals(action)) {
                    type = "text/html; charset=UTF-8";
                    answer = "POST".equals(ex.getRequestMethod())
                            ? openSubmit(form(new String(body, StandardCharsets.UTF_8)))
                            : openPage(form(ex.getRequestURI().getRawQuery()));
                } else {
                    answer = answer(action, parse(body));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            answer = null;
            status = 500;
        }
        if (answer == null) {
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private String answer(String action, Map<String, String> q) {
        switch (action) {
            case "user/clientInit.action": return clientInit(q);
            case "trade/checkOrder.action": return checkOrder(q);
            case "user/queryBank.action": return queryBank(q);
            case "user/queryPayKey.action": return queryPayKey(q);
            case "user/getMobileMac.action": return getMobileMac(q);
            case "trade/pay.action": return pay(q);
            case "user/queryOpenPayOnline.action": return queryOpenPayOnline(q);
            case "trade/merchantOrder.action": return merchantOrder(q);
            default: return null;
        }
    }

    private String clientInit(Map<String, String> q) {
        String terminalNo = q.getOrDefault("terminalNo", "");
        Map<String, Object> r = ok();
        if (terminalNo.isEmpty()) {
            terminalNo = "T" + serial++;
            r.put("terminalNo", terminalNo);
        }
        Map<String, String> saved = terminals.computeIfAbsent(terminalNo, k -> new LinkedHashMap<>());
        String publicKey = Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
        if (!keyVersion.equals(q.get("pubVersion"))) {
            r.put("pubVersion", keyVersion);
            r.put("publickKey", publicKey);
        }
        if (!keyVersion.equals(q.get("quanPubVersion"))) {
            r.put("quanPubVersion", keyVersion);
            r.put("quanPublicKey", publicKey);
        }
        StringBuilder infos = new StringBuilder();
        for (Map.Entry<String, String> e : saved.entrySet()) {
            Card c = cards.get(e.getValue());
            infos.append("<info>").append(el("saveId", e.getKey())).append(el("cardNo", mask(c.number)))
                    .append(el("bankName", c.bank)).append(el("cardType", c.type)).append("</info>");
        }
        return xml("ClientInit.Rsp", r, infos.toString());
    }

    private String checkOrder(Map<String, String> q) {
        if (!terminals.containsKey(q.get("terminalNo"))) return fail("CheckOrder.Rsp", "1016", "终端未初始化，请重新进入支付");
        Order o = orders.get(q.get("merchantId") + "|" + q.get("merchantOrderId"));
        if (o == null || !o.time.equals(q.get("merchantOrderTime"))) return fail("CheckOrder.Rsp", "2001", "订单不存在");
        if (o.paid) return fail("CheckOrder.Rsp", "2002", "订单已支付");
        Map<String, Object> r = ok();
        orderFields(r, o);
        return xml("CheckOrder.Rsp", r, "");
    }

    private String queryBank(Map<String, String> q) {
        StringBuilder list = new StringBuilder();
        for (String[] b : banks) {
            list.append("<bank>").append(el("bankName", b[0])).append(el("creditCardFlag", b[1]))
                    .append(el("debitCardFlag", b[2])).append("</bank>");
        }
        return xml("QueryBank.Rsp", ok(), list.toString());
    }

    private String queryPayKey(Map<String, String> q) {
        if (!terminals.containsKey(q.get("terminalNo"))) return fail("QueryPayKey.Rsp", "1016", "终端未初始化，请重新进入支付");
        Card c = card(q);
        if (c == null) return fail("QueryPayKey.Rsp", "1101", "卡号有误或不支持此卡");
        String openOrderId = "K" + serial++;
        openOrders.put(openOrderId, c.number);
        Map<String, Object> r = ok();
        r.put("cardNo", c.number);
        r.put("bankName", c.bank);
        r.put("cardType", c.type);
        r.put("activateStatus", c.opened ? "1" : "0");
        r.put("openStatus", c.opened ? "1" : "0");
        r.put("checkFlag", "0010011");
        r.put("payPwdStatus", "0");
        r.put("openOrderId", openOrderId);
        r.put("openTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        r.put("saveId", savedId(q.get("terminalNo"), c.number));
        r.put("merchantId", q.get("merchantId"));
        r.put("phoneNo", c.phone);
        return xml("QueryPayKey.Rsp", r, "");
    }

    private String getMobileMac(Map<String, String> q) {
        if (!terminals.containsKey(q.get("terminalNo"))) return fail("GetMobileMac.Rsp", "1016", "终端未初始化，请重新进入支付");
        Order o = orders.get(q.get("merchantId") + "|" + q.get("merchantOrderId"));
        if (o == null) return fail("GetMobileMac.Rsp", "2001", "订单不存在");
        if (o.paid) return fail("GetMobileMac.Rsp", "2002", "订单已支付");
        Card c = card(q);
        if (c == null) return fail("GetMobileMac.Rsp", "1101", "卡号有误或不支持此卡");
        if (!c.opened) return fail("GetMobileMac.Rsp", "1028", "此卡尚未开通银联在线支付");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(c.number + "|" + o.merchantId + "|" + o.orderId, code);
        lastSms.put(c.phone, code);
        // No SMS leaves this stub: the code is printed to standard output and kept in lastSms for
        // lastSmsCode, whereas the real UnionPay service sends it by SMS to the phone number
        // reserved for the card.
        System.out.println("[UnionPayServer] SMS to " + c.phone + ": " + code);
        Map<String, Object> r = ok();
        orderFields(r, o);
        r.put("respDesc", "短信验证码已发送");
        return xml("GetMobileMac.Rsp", r, "");
    }

    private String pay(Map<String, String> q) {
        if (!terminals.containsKey(q.get("terminalNo"))) return fail("Pay.Rsp", "1016", "终端未初始化，请重新进入支付");
        Order o = orders.get(q.get("merchantId") + "|" + q.get("merchantOrderId"));
        if (o == null) return fail("Pay.Rsp", "2001", "订单不存在");
        if (o.paid) return fail("Pay.Rsp", "2002", "订单已支付");
        Card c = card(q);
        if (c == null) return fail("Pay.Rsp", "1101", "卡号有误或不支持此卡");
        if (!c.opened) return fail("Pay.Rsp", "1028", "此卡尚未开通银联在线支付");
        if (!pinMatches(q.get("pin"), c)) return fail("Pay.Rsp", "1003", "银行卡密码错误");
        String smsKey = c.number + "|" + o.merchantId + "|" + o.orderId;
        if (!q.getOrDefault("smsCode", "").equals(smsCodes.get(smsKey))) return fail("Pay.Rsp", "1002", "短信验证码错误");
        if (c.balance < o.amount) return fail("Pay.Rsp", "1006", "卡内余额不足，请更换银行卡");
        c.balance -= o.amount;
        o.paid = true;
        o.qid = "Q" + serial++;
        notifyMerchant(o);
        smsCodes.remove(smsKey);
        Map<String, String> saved = terminals.get(q.get("terminalNo"));
        if (!saved.containsValue(c.number)) {
            saved.put("S" + serial++, c.number);
        }
        Map<String, Object> r = ok();
        orderFields(r, o);
        r.put("qid", o.qid);
        r.put("respDesc", "支付成功");
        return xml("Pay.Rsp", r, "");
    }

    private String queryOpenPayOnline(Map<String, String> q) {
        String number = openOrders.get(q.get("openOrderId"));
        Card c = number != null ? cards.get(number) : card(q);
        if (c == null) return fail("QueryOpenPayOnline.Rsp", "1101", "卡号有误或不支持此卡");
        Map<String, Object> r = ok();
        r.put("openStatus", c.opened ? "1" : "0");
        r.put("activateStatus", c.opened ? "1" : "0");
        r.put("terminalNo", q.get("terminalNo"));
        r.put("saveId", q.get("saveId"));
        r.put("cardNo", c.number);
        r.put("merchantId", q.get("merchantId"));
        r.put("openOrderId", q.get("openOrderId"));
        r.put("openTime", q.get("openTime"));
        r.put("payPwdStatus", "0");
        return xml("QueryOpenPayOnline.Rsp", r, "");
    }

    private String merchantOrder(Map<String, String> q) {
        String merchantId = q.get("merchantId"), orderId = q.getOrDefault("merchantOrderId", "");
        if (!merchants.containsKey(merchantId)) return fail("MerchantOrder.Rsp", "2003", "商户不存在");
        if (orderId.isEmpty() || orders.containsKey(merchantId + "|" + orderId)) return fail("MerchantOrder.Rsp", "2004", "订单号重复或为空");
        addOrder(merchantId, orderId, q.get("merchantOrderTime"), Long.parseLong(q.get("merchantOrderAmt")), q.get("merchantOrderDesc"));
        orders.get(merchantId + "|" + orderId).notifyUrl = q.get("notifyUrl");
        Map<String, Object> r = ok();
        orderFields(r, orders.get(merchantId + "|" + orderId));
        return xml("MerchantOrder.Rsp", r, "");
    }

    /** Tells the merchant's server that its order is paid, at the notifyUrl it gave with MerchantOrder.Req. */
    private void notifyMerchant(Order o) {
        if (o.notifyUrl == null || o.notifyUrl.isEmpty()) return;
        Map<String, Object> r = ok();
        orderFields(r, o);
        r.put("qid", o.qid);
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(o.notifyUrl).openConnection();
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            con.getOutputStream().write(xml("Notify.Req", r, "").getBytes(StandardCharsets.UTF_8));
            con.getInputStream().readAllBytes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The bank's online-payment opening page, reached with the data the plug-in encrypted with the server's public key. */
    private String openPage(Map<String, String> q) throws Exception {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        byte[] desKey = rsa.doFinal(Base64.getDecoder().decode(q.get("desKey")));
        Cipher des = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        des.init(Cipher.DECRYPT_MODE, new SecretKeySpec(desKey, "DESede"));
        Map<String, String> data = form(new String(des.doFinal(Base64.getDecoder().decode(q.get("data"))), StandardCharsets.UTF_8));
        String number = openOrders.get(data.get("openOrderId"));
        if (number == null) return page("开通订单不存在");
        return page("开通银联在线支付：" + cards.get(number).bank + " " + mask(number)
                + "<form method='post' action='openPayOnline.action'><input type='hidden' name='openOrderId' value='"
                + data.get("openOrderId") + "'/><p>银行卡密码 <input type='password' name='password'/></p>"
                + "<p>银行预留手机号 <input name='phoneNo'/></p><input type='submit' value='开通'/></form>");
    }

    private String openSubmit(Map<String, String> q) {
        String number = openOrders.get(q.get("openOrderId"));
        if (number == null) return page("开通订单不存在");
        Card c = cards.get(number);
        if (!c.password.equals(q.get("password"))) return page("银行卡密码错误，开通失败");
        String phone = q.getOrDefault("phoneNo", "");
        if (phone.matches("1\\d{10}")) {
            c.phone = phone;
        }
        c.opened = true;
        return page("开通成功，请关闭本页返回支付");
    }

    private boolean pinMatches(String pin, Card c) {
        if (pin == null || pin.isEmpty()) return false;
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            byte[] block = rsa.doFinal(Base64.getDecoder().decode(pin));
            byte[] expected = new byte[8];
            String hex = (c.password + "FFFFFFFFFFFFFF").substring(0, 14);
            String pan = c.number.length() == 11 ? "00" + c.number : c.number.length() == 12 ? "0" + c.number : c.number;
            pan = "0000" + pan.substring(pan.length() - 13, pan.length() - 1);
            expected[0] = (byte) (c.password.length() ^ Integer.parseInt(pan.substring(0, 2), 16));
            for (int i = 1; i < 8; i++) {
                expected[i] = (byte) (Integer.parseInt(hex.substring(2 * i - 2, 2 * i), 16) ^ Integer.parseInt(pan.substring(2 * i, 2 * i + 2), 16));
            }
            return Arrays.equals(block, expected);
        } catch (Exception e) {
            return false;
        }
    }

    /** The card a request names: a saved card of the terminal (saveId) or the card number. */
    private Card card(Map<String, String> q) {
        Map<String, String> saved = terminals.get(q.get("terminalNo"));
        String saveId = q.getOrDefault("saveId", "");
        if (saved != null && !saveId.isEmpty() && saved.containsKey(saveId)) {
            return cards.get(saved.get(saveId));
        }
        return cards.get(q.getOrDefault("cardNo", "").replace(" ", ""));
    }

    private String savedId(String terminalNo, String number) {
        for (Map.Entry<String, String> e : terminals.get(terminalNo).entrySet()) {
            if (e.getValue().equals(number)) return e.getKey();
        }
        return "";
    }

    private void orderFields(Map<String, Object> r, Order o) {
        r.put("merchantId", o.merchantId);
        r.put("merchantName", merchants.get(o.merchantId));
        r.put("merchantOrderId", o.orderId);
        r.put("merchantOrderTime", o.time);
        r.put("merchantOrderAmt", o.amount);
        r.put("merchantOrderDesc", o.desc);
    }

    private static String mask(String number) {
        return number.substring(0, 4) + "****" + number.substring(number.length() - 4);
    }

    private static Map<String, Object> ok() {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("respCode", "0000");
        r.put("respDesc", "成功");
        return r;
    }

    private static String fail(String application, String code, String desc) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("respCode", code);
        r.put("respDesc", desc);
        return xml(application, r, "");
    }

    private static String xml(String application, Map<String, Object> fields, String extra) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><unionpay application=\"")
                .append(application).append("\" version=\"1.0.0\">");
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            sb.append(el(e.getKey(), e.getValue()));
        }
        return sb.append(extra).append("</unionpay>").toString();
    }

    private static String el(String name, Object value) {
        String v = value == null ? "" : value.toString().replace("&", "&amp;").replace("<", "&lt;");
        return "<" + name + ">" + v + "</" + name + ">";
    }

    private static String page(String body) {
        return "<html><head><meta charset='UTF-8'/><title>银联在线支付</title></head><body>" + body + "</body></html>";
    }

    /** Child elements of the request's root, by name. */
    private static Map<String, String> parse(byte[] body) throws Exception {
        Map<String, String> q = new HashMap<>();
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(body)).getDocumentElement();
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                q.put(n.getNodeName(), n.getTextContent().trim());
            }
        }
        return q;
    }

    private static Map<String, String> form(String s) {
        Map<String, String> q = new HashMap<>();
        if (s == null) return q;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }
}
