/*
 * Runs HttpRequest against a local JDK server that echoes the method, the X-HTTP-Method-Override
 * and X-Test headers and the body back as text, so each test sees exactly what was sent. Requests
 * run either through executeAsync with a callback or through execute on a pool thread via run(),
 * because execute is refused on the test thread. The tests cover methods and headers, form
 * encoding, upload and download progress, header and cookie parsing, HTTP errors and connection
 * failures.
 */
package com.evradex.io.http;

import static org.junit.Assert.*;

import com.evradex.app.Host;
import com.evradex.ui.CrossThreadException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    private HttpServer server;
    /**
     * The server's URL with the port it picked; every request is built from it.
     */
    private String base;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // answers "<method> <override> <header> <body>", or 404 with a body for /missing
        server.createContext("/", (HttpExchange exchange) -> {
            // The whole body is read before answering, so the echo includes all of it.
            String body = new String(exchange.getRequestBody().readAllBytes());
            byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override")
                    + " " + exchange.getRequestHeaders().getFirst("X-Test") + " " + body).getBytes();
            boolean missing = exchange.getRequestURI().getPath().equals("/missing");
            // A single Vary value containing a comma, which getHeaders splits into "a" and "b".
            exchange.getResponseHeaders().add("Vary", "a, b");
            exchange.getResponseHeaders().add("Set-Cookie", "session=abc; Path=/menu; HttpOnly");
            exchange.sendResponseHeaders(missing ? 404 : 200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Runs execute on a common-pool thread and waits for its response, since execute on the test
     * thread throws CrossThreadException.
     */
    private static HttpResponse run(HttpRequest request) throws Exception {
        return CompletableFuture.supplyAsync(request::execute).get();
    }

    @Test
    public void sendsTheRequestAndReadsTheAnswer() throws Exception {
        List<Long> upload = new ArrayList<>();
        HttpResponse[] answer = new HttpResponse[1];
        // A lower-case method name is accepted and sent as PUT.
        HttpRequest put = new HttpRequest(base + "/items").setMethod("put").setHeader("X-Test", "t")
                .setPostContent(new byte[2500]).setPostParameter("a", "1")
                .setUploadProgressListener((done, total) -> upload.add(done));
        put.executeAsync((request, response) -> answer[0] = response);
        Host.await(() -> answer[0] != null);
        assertTrue(answer[0].isSuccess());
        assertEquals(200, answer[0].getHttpCode());
        assertEquals("PUT null t a=1", answer[0].getDataString());
        assertEquals(Arrays.asList("a", "b"), answer[0].getHeaders("Vary"));
        // Upload progress is reported once, with 3 bytes done, the length of "a=1".
        assertEquals(Arrays.asList(3L), upload);
        // the JDK server writes the name as "Set-cookie"
        HttpCookie cookie = HttpCookie.parse(answer[0].getHeader("Set-cookie")).get(0);
        assertEquals("abc", cookie.getValue());
        assertTrue(cookie.isHttpOnly());
        assertEquals("session=abc; Path=/menu; HttpOnly", cookie.toString());

        List<String> download = new ArrayList<>();
        HttpResponse patch = run(new HttpRequest(base).setMethod("PATCH").setPostContent(new byte[3000])
                .setDownloadProgressListener((done, total) -> download.add(done + "/" + total)));
        // PATCH goes out as POST, with the real method in X-HTTP-Method-Override.
        assertTrue(patch.getDataString().startsWith("POST PATCH null "));
        // The final download progress is 3016 of 3016: the 16-character prefix "POST PATCH null "
        // plus the 3000 echoed bytes, with the total known from the response length.
        assertEquals("3016/3016", download.get(download.size() - 1));

        HttpResponse form = run(new HttpRequest(base).setMethod("POST").setPostParameter("q", "a b&c=d"));
        // The parameter is URL-encoded (a space becomes +, & becomes %26, = becomes %3D) and sent
        // as the POST body.
        assertEquals("POST null null q=a+b%26c%3Dd", form.getDataString());

        HttpResponse missing = run(new HttpRequest(base + "/missing"));
        assertFalse(missing.isSuccess());
        assertEquals(404, missing.getHttpCode());
        // The 404 body is still read, and a request with no method set goes out as GET with an
        // empty body.
        assertEquals("GET null null ", missing.getDataString());
    }

    @Test
    public void reportsFailures() throws Exception {
        try {
            // Called directly on the test thread, execute is refused; this is why run() moves it
            // to another thread.
            new HttpRequest(base).execute();
            fail();
        } catch (CrossThreadException expected) {
        }
        try {
            // An unknown method is rejected by setMethod itself, before any request is made.
            new HttpRequest(base).setMethod("FETCH");
            fail();
        } catch (ProtocolException expected) {
        }
        // With the server stopped, the connection is refused, which gives code -1, no data and a
        // non-null message rather than an exception.
        server.stop(0);
        HttpResponse refused = run(new HttpRequest(base).setTimeout(2000));
        assertFalse(refused.isSuccess());
        assertEquals(-1, refused.getHttpCode());
        assertNull(refused.getData());
        assertNotNull(refused.getMessage());
    }
}
