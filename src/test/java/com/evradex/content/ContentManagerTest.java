/*
 * Runs ContentManager end to end against a local JDK HTTP server. A query goes out over HTTP, the
 * registered parser turns the body into a value, the raw bytes land in a file cache, and the
 * outcome reaches the test through an EventBus receiver that queues every event. The server counts
 * requests in hits, so an answer from the cache can be told apart from a network one. Each test
 * posts queries with post() and inspects the event that comes back.
 */
package com.evradex.content;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evradex.content.cache.FileCache;
import com.evradex.content.parser.Parser;
import com.evradex.event.Event;
import com.evradex.event.EventBus;
import com.evradex.event.EventReceiver;
import com.evradex.io.file.File;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ContentManagerTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Filled by the bus receiver and polled by post() with a timeout.
     */
    private final BlockingQueue<Event> events = new LinkedBlockingQueue<>();
    /**
     * Incremented by the server handler on the server's own thread, hence atomic; it counts real
     * network requests.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private HttpServer server;
    private ContentManager manager;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through server.getAddress()
        // when URLs are built; backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            hits.incrementAndGet();
            byte[] body = ("item" + ex.getRequestURI().getPath()).getBytes();
            // Marks every response, including the 404, as publicly cacheable for 60 seconds.
            ex.getResponseHeaders().set("Cache-Control", "public, max-age=60");
            // Only /missing gets 404; its body is still sent, so the error event can expose it.
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/missing") ? 404 : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        manager = new ContentManager("test");
        EventBus bus = new EventBus();
        manager.setEventBus(bus);
        bus.register(new EventReceiver() {
            public void onReceiveEvent(Event event) {
                events.add(event);
            }
        });
        // Deserialises by upper-casing, so the parsed value ("ITEM/A") can be told apart from the
        // raw cached bytes ("item/a").
        manager.putParser("upper", new Parser() {
            public Object deserialize(byte[] data) {
                return new String(data).toUpperCase();
            }

            public byte[] serialize(Object data) {
                return null;
            }
        });
        // The file cache lives in the JUnit temporary folder, which is removed after each test.
        manager.putCache("files", new FileCache(new File(dir.getRoot())));
    }

    @After
    public void tearDown() {
        manager.stop();
        server.stop(0);
    }

    private ContentQuery query(String path) {
        // Every query targets the test server's port, parses with "upper", caches in "files" and
        // asks for events of type "Got".
        ContentQuery query = new ContentQuery(Method.GET, "http://127.0.0.1:" + server.getAddress().getPort() + path);
        query.setResponseParserType("upper");
        query.setCacheType("files");
        query.setContentResponseType("Got");
        return query;
    }

    /** Posts the query and runs the main looper (Volley's delivery) until the bus hands on an event. */
    private Event post(ContentQuery query) throws InterruptedException {
        manager.postContentQuery(query);
        // Up to 200 rounds of at most 50 ms of waiting each, so post() gives up after about ten
        // seconds plus the time spent idling.
        for (int i = 0; i < 200; i++) {
            // Each round first runs the messages waiting on the main looper, then waits up to 50
            // ms for the receiver to queue an event.
            shadowOf(Looper.getMainLooper()).idle();
            Event event = events.poll(50, TimeUnit.MILLISECONDS);
            if (event != null) {
                return event;
            }
        }
        throw new AssertionError("no event");
    }

    @Test
    public void fetchesParsesCachesAndDelivers() throws Exception {
        ContentQuery first = query("/a");
        Event event = post(first);
        assertTrue(event instanceof ContentResponse);
        assertEquals("Got", event.getType());
        assertSame(first, event.getSource());
        // The event value is the parser's output, the upper-cased body.
        assertEquals("ITEM/A", event.getValue());
        // The cache keeps the unparsed body under the query's cache key.
        assertEquals("item/a", new String(manager.getCacheByType("files").get(first.getCacheKey()).getData()));

        ContentQuery second = query("/a");
        event = post(second);
        // The second query is a new object, and the event names it, not the first, as its source.
        assertSame(second, event.getSource());
        assertEquals("ITEM/A", event.getValue());
        // Still one request: the second answer came from the cache.
        assertEquals(1, hits.get());
    }

    @Test
    public void httpErrorGivesErrorEvent() throws Exception {
        ContentQuery query = query("/missing");
        Event event = post(query);
        assertTrue(event instanceof ContentError);
        assertEquals(ContentError.TYPE, event.getType());
        ContentError error = (ContentError) event;
        assertSame(query, error.getQuery());
        // A 404 counts as a server error, and the network response keeps both the status code and
        // the body.
        assertTrue(error.isServerError());
        assertEquals(404, error.getNetworkResponse().getStatusCode());
        assertEquals("item/missing", new String(error.getNetworkResponse().getData()));
    }
}
