// Stand-in for the analytics collector: the server behind the SDK's Configuration.endPoint, to
// which NetworkSender posts the emitter's event batches as protobuf (ListMessageRequest). Keeps
// each batch with its query and User-Agent in `received` so a run can read what arrived, and
// answers 200 "{}" (or the statuses queued with answerNext; batches so refused go to `refused`). Binds 127.0.0.1.
// Start: CollectorServer.start(0) (0 = any free port); endPoint() is the URL to store as the SDK's
// endPoint; close() stops it.
package stubs.analytics;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import ru.telvolin.analytics.sdk.proto.ListMessageRequest;

public final class CollectorServer implements AutoCloseable {
    public static final String PATH = "/metric-api/api/message/protobuf/mobile/v1";

    /** One posted batch: the request's query (flowId=...), its User-Agent and its messages. */
    public static final class Batch {
        public final String query;
        public final String userAgent;
        public final ListMessageRequest request;

        Batch(String query, String userAgent, ListMessageRequest request) {
            this.query = query;
            this.userAgent = userAgent;
            this.request = request;
        }
    }

    public final List<Batch> received = new CopyOnWriteArrayList<>();
    /** The batches answered with a status of 300 or more, kept as they came. */
    public final List<Batch> refused = new CopyOnWriteArrayList<>();
    private final Queue<Integer> answers = new ConcurrentLinkedQueue<>();
    private final HttpServer server;

    private CollectorServer(HttpServer server) {
        this.server = server;
        server.createContext(PATH, exchange -> {
            int status;
            if (!"POST".equals(exchange.getRequestMethod())) {
                status = 405;
            } else {
                try {
                    ListMessageRequest batch = ListMessageRequest.parseFrom(exchange.getRequestBody().readAllBytes());
                    Integer queued = answers.poll();
                    status = queued == null ? 200 : queued;
                    Batch kept = new Batch(exchange.getRequestURI().getQuery(), exchange.getRequestHeaders().getFirst("User-Agent"), batch);
                    (status < 300 ? received : refused).add(kept);
                } catch (IOException e) {
                    status = 400;
                }
            }
            byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public static CollectorServer start(int port) throws IOException {
        return new CollectorServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
    }

    public String endPoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    /** The next posts are answered with these statuses, in order; a status of 300 or more keeps the batch in refused. */
    public void answerNext(int... statuses) {
        for (int status : statuses) answers.add(status);
    }

    /** Waits until at least count batches have arrived, or the time is up; returns what arrived. */
    public List<Batch> awaitBatches(int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (received.size() < count && System.currentTimeMillis() < end) Thread.sleep(50);
        return new ArrayList<>(received);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
