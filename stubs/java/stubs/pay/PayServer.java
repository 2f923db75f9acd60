// Stand-in for the payment SDK's server (payment/api/PaymentApi, paths under v1.3/): payment tools,
// the session's payment info, invoice create and status, payment process, confirm (OTP, 3DS, 3DS2), payment result, the SBP
// banks and status, the card's bank 3-D Secure page and its return page (termUrl), the MTS Dengi card's balance and the simple refill (init, its one service, params), from the invoices it holds, one per Session-Id header. Every invoice stays unpaid
// ("inProgress") unless a test calls markPaid; nothing here takes or moves money. The SDK reaches
// it only through its host setting (a NetworkConfig stage URL) pointed at 127.0.0.1.
// Start: PayServer.start(0) in a test, or `java stubs.pay.PayServer [port]`.
package stubs.pay;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PayServer implements AutoCloseable {

    /** One invoice: the session it belongs to, its payment id, its amount and whether it was paid. */
    static final class Invoice {
        final String paymentId = UUID.randomUUID().toString();
        volatile String amount = "100.00";
        /** The store's payment_method for the session: "sbp" selects the SBP tool, anything else the new card. */
        volatile String method;
        final String qrcId = UUID.randomUUID().toString().replace("-", "");
        volatile boolean paid;
        volatile boolean confirmationAsked;
        volatile boolean challengeAsked;
    }

    private final HttpServer server;
    private final Map<String, Invoice> invoices = new ConcurrentHashMap<>();
    /** The MTS Dengi card's balance that payment/mtsDengi/balance reports (0.00 until set). */
    private volatile String cardBalance = "0.00";
    private final Gson gson = new Gson();

    private PayServer(HttpServer server) {
        this.server = server;
        server.createContext("/", this::handle);
    }

    public static PayServer start(int port) throws IOException {
        PayServer pay = new PayServer(HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        pay.server.start();
        return pay;
    }

    /** The base URL to give the SDK's stage setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The only way an invoice becomes paid: a test's own call. */
    public void markPaid(String sessionId) {
        invoice(sessionId).paid = true;
    }

    /** The session's next 3DS2 proceed answers with an ACS challenge (the bank's page) instead of a result. */
    public void askChallenge(String sessionId) {
        invoice(sessionId).challengeAsked = true;
    }

    public boolean isPaid(String sessionId) {
        Invoice invoice = invoices.get(sessionId);
        return invoice != null && invoice.paid;
    }

    /** Sets the amount that the session's payment info asks for (100.00 until set). */
    public void setAmount(String sessionId, String amount) {
        invoice(sessionId).amount = amount;
    }

    /** Sets the payment method that the store opened the session with (its payment_method). */
    public void setMethod(String sessionId, String method) {
        invoice(sessionId).method = method;
    }

    /** Sets the MTS Dengi card's balance. */
    public void setCardBalance(String amount) {
        cardBalance = amount;
    }

    private Invoice invoice(String sessionId) {
        return invoices.computeIfAbsent(sessionId == null ? "" : sessionId, s -> new Invoice());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().trim();
        int at = path.indexOf("v1.3/");
        String route = at < 0 ? path : path.substring(at + "v1.3/".length()).trim();
        Invoice invoice = invoice(exchange.getRequestHeaders().getFirst("Session-Id"));
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (route.startsWith("/3ds/")) {
            page(exchange, route.equals("/3ds/term") ? termPage(body) : bankPage(body));
            return;
        }
        JsonObject answer = new JsonObject();
        switch (route) {
            case "payment/methods": {
                answer.add("paymentTools", tools(invoice));
                break;
            }
            case "payment/info": {
                // The session's order: a plain payment in roubles, payable with the tools below.
                answer.addProperty("merchantName", "JalnoTro");
                answer.addProperty("serviceName", "Order " + exchange.getRequestHeaders().getFirst("Session-Id"));
                answer.addProperty("amount", invoice.amount);
                JsonObject amounts = new JsonObject();
                amounts.addProperty("currentAmount", invoice.amount);
                answer.add("amountInfo", amounts);
                answer.addProperty("conditions", "");
                answer.addProperty("currency", "643");
                answer.addProperty("scenarioType", "payment");
                answer.addProperty("isVerifyPayment", false);
                answer.add("paymentTools", tools(invoice));
                break;
            }
            case "invoice/create":
                answer.addProperty("paymentPageUrl", baseUrl() + "sbp/" + invoice.qrcId);
                answer.addProperty("qrcId", invoice.qrcId);
                break;
            case "payment/process": {
                // A card payment first asks for 3DS confirmation; it never completes here.
                invoice.confirmationAsked = true;
                JsonObject card3ds = new JsonObject();
                card3ds.addProperty("acsUrl", baseUrl() + "3ds/" + invoice.paymentId);
                card3ds.addProperty("paReq", invoice.paymentId);
                card3ds.addProperty("termUrl", baseUrl() + "3ds/term");
                JsonObject tool = new JsonObject();
                tool.addProperty("toolType", "card3ds");
                tool.add("card3DS", card3ds);
                JsonObject confirm = new JsonObject();
                confirm.addProperty("type", "payment");
                confirm.add("tool", tool);
                answer.add("confirm", confirm);
                break;
            }
            case "invoice/status": {
                JsonObject execution = new JsonObject();
                execution.addProperty("recurrentPaymentToolExist", false);
                answer.add("execution", execution);
                answer.add("result", result(invoice));
                break;
            }
            case "payment/3ds2/proceed":
                if (invoice.challengeAsked) {
                    invoice.challengeAsked = false;
                    JsonObject challenge = new JsonObject();
                    challenge.addProperty("acsUrl", baseUrl() + "3ds2/acs/" + invoice.paymentId);
                    challenge.addProperty("cReq", invoice.paymentId);
                    answer.add("confirm", challenge);
                    break;
                }
                answer.add("result", result(invoice));
                break;
            case "payment/confirm":
            case "payment/result":
                answer.add("result", result(invoice));
                break;
            case "payment/method/sbp/info": {
                // The banks of the SBP list: two with their apps, one holding the payer's SBP token.
                JsonArray banks = new JsonArray();
                banks.add(bank("Alfa Bank", "bank100000000008", false, "https://web.alfabank.example/sbp"));
                banks.add(bank("Sova Bank", "bank100000000111", false, null));
                banks.add(bank("Token Bank", "bank100000000004", true, null));
                answer.add("banks", banks);
                break;
            }
            case "payment/mtsDengi/balance": {
                JsonObject balance = new JsonObject();
                balance.addProperty("amount", cardBalance);
                balance.addProperty("currency", "643");
                answer.add("balance", balance);
                break;
            }
            case "payment/simple/refill/init":
                // A new refill session, whose own invoice the later calls name by its Session-Id.
                answer.addProperty("sessionId", "refill-" + UUID.randomUUID());
                answer.addProperty("sessionTimeOut", "600");
                answer.addProperty("scenarioName", "refill");
                break;
            case "payment/simple/services": {
                JsonObject service = new JsonObject();
                service.addProperty("id", "mts-dengi-refill");
                service.addProperty("name", "MTS Dengi card refill");
                JsonArray services = new JsonArray();
                services.add(service);
                answer.add("services", services);
                break;
            }
            case "payment/simple/params":
                // No auto-payment is offered for the refill.
                break;
            case "payment/otp/resend":
                answer.addProperty("canResend", true);
                answer.addProperty("leftUntilResendAttempt", 60);
                break;
            default:
                reply(exchange, 404, "{\"code\":\"NOT_FOUND\",\"message\":\"" + route + "\"}");
                return;
        }
        reply(exchange, 200, gson.toJson(answer));
    }

    /** The session's payment tools: the new card and SBP, the one its store's method names selected (else the card). */
    private static JsonArray tools(Invoice invoice) {
        JsonArray tools = new JsonArray();
        tools.add(tool("new-card", "Bank card", "NEW_CARD", "newCard", !"sbp".equals(invoice.method)));
        tools.add(tool("sbp", "SBP", "SBP", "sbp", "sbp".equals(invoice.method)));
        return tools;
    }

    private static JsonObject tool(String id, String title, String cardType, String complexType, boolean selected) {
        JsonObject tool = new JsonObject();
        tool.addProperty("id", id);
        tool.addProperty("title", title);
        tool.addProperty("cardType", cardType);
        tool.addProperty("complexType", complexType);
        tool.addProperty("isSelected", String.valueOf(selected));
        tool.addProperty("isLoyaltyAvailable", "false");
        tool.addProperty("isFiscalDeliveryAvailable", "false");
        tool.addProperty("isAutoPaymentAvailable", "false");
        return tool;
    }

    private static JsonObject bank(String name, String schema, boolean sbpToken, String webClientUrl) {
        JsonObject bank = new JsonObject();
        bank.addProperty("name", name);
        bank.addProperty("schema", schema);
        bank.addProperty("imageUrl", "");
        bank.addProperty("isSbpTokenExist", sbpToken);
        bank.addProperty("isWebClientActive", webClientUrl != null);
        if (webClientUrl != null) bank.addProperty("webClientUrl", webClientUrl);
        return bank;
    }

    private JsonObject result(Invoice invoice) {
        JsonObject result = new JsonObject();
        result.addProperty("paymentId", invoice.paymentId);
        result.addProperty("processingId", invoice.qrcId);
        result.addProperty("operationDate", Instant.now().toString());
        result.addProperty("status", invoice.paid ? "executed" : "inProgress");
        return result;
    }

    /** A form field of a posted body (application/x-www-form-urlencoded), or "" without it. */
    private static String field(String body, String name) {
        for (String pair : body.split("&")) {
            if (pair.startsWith(name + "=")) return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
        }
        return "";
    }

    /**
     * The card's bank page (acsUrl), which the payer's browser opens with the PaReq and TermUrl posted to
     * it: it authenticates no one and hands its answer (PaRes, for the same payment) back to TermUrl with
     * a form that submits itself, as a bank's 3-D Secure page does once done. The invoice stays unpaid.
     */
    private static String bankPage(String body) {
        return "<html><body onload=\"document.forms[0].submit()\"><p>Bank 3-D Secure</p>"
                + "<form method=\"post\" action=\"" + field(body, "TermUrl") + "\">"
                + "<input type=\"hidden\" name=\"PaRes\" value=\"" + field(body, "PaReq") + "\">"
                + "<input type=\"hidden\" name=\"MD\" value=\"\"></form></body></html>";
    }

    /** The return page (termUrl) that the bank's form posts to: its script tells the page's host that the bank is done. */
    private static String termPage(String body) {
        return "<html><body><script>parent.postMessage(\"" + field(body, "PaRes") + "\", \"true\")</script></body></html>";
    }

    private static void page(HttpExchange exchange, String html) throws IOException {
        reply(exchange, 200, html, "text/html; charset=utf-8");
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        reply(exchange, status, json, "application/json");
    }

    private static void reply(HttpExchange exchange, int status, String text, String type) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        PayServer pay = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("payment stand-in on " + pay.baseUrl());
    }
}
