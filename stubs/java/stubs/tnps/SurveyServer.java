// Stand-in for the TNPS survey server: the host behind the survey SDK's BaseUrl, to which
// RequestProcessor posts "events" (a RegisterEventBody) and "questionnaire" (a QuestionnaireResponse,
// the show of a poll). Keeps the events it takes in `events`, the polls it gives in `polls` and the shows in `shows`; answers
// events naming the welcome event with a PollResponse whose poll is a page it serves itself
// (/poll/<tmp_token>), other events with no poll. Binds 127.0.0.1.
// Start: SurveyServer.start(0, welcomeEventId) (0 = any free port); baseUrl() is the address to set
// as BaseUrl.address; close() stops it.
package stubs.tnps;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import ru.dortavo.mtsquestionnaire.data.model.EventData;
import ru.dortavo.mtsquestionnaire.data.model.PollResponse;
import ru.dortavo.mtsquestionnaire.data.model.PollToShow;
import ru.dortavo.mtsquestionnaire.data.model.QuestionnaireResponse;
import ru.dortavo.mtsquestionnaire.data.model.RegisterEventBody;

public final class SurveyServer implements AutoCloseable {
    public final List<EventData> events = new CopyOnWriteArrayList<>();
    public final List<QuestionnaireResponse> shows = new CopyOnWriteArrayList<>();
    /** The polls it answered with, in order. */
    public final List<PollToShow> polls = new CopyOnWriteArrayList<>();
    private final Gson gson = new Gson();
    private final HttpServer server;
    private final String welcomeEventId;

    private SurveyServer(HttpServer server, String welcomeEventId) {
        this.server = server;
        this.welcomeEventId = welcomeEventId;
        server.createContext("/events", exchange -> {
            RegisterEventBody body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), RegisterEventBody.class);
            events.addAll(body.getEvents());
            PollToShow poll = null;
            for (EventData event : body.getEvents()) {
                if (event.getId().equals(welcomeEventId)) {
                    String token = UUID.randomUUID().toString();
                    poll = new PollToShow("welcome", baseUrl() + "/poll/" + token, 0, 600_000, event.getId(), token);
                    polls.add(poll);
                }
            }
            answer(exchange, 200, "application/json", gson.toJson(new PollResponse(poll)));
        });
        server.createContext("/questionnaire", exchange -> {
            shows.add(gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), QuestionnaireResponse.class));
            answer(exchange, 200, "application/json", "{}");
        });
        server.createContext("/poll/", exchange ->
            answer(exchange, 200, "text/html; charset=utf-8", "<html><body><h1>How likely are you to recommend us?</h1></body></html>"));
        server.start();
    }

    private static void answer(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static SurveyServer start(int port, String welcomeEventId) throws IOException {
        return new SurveyServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0), welcomeEventId);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
