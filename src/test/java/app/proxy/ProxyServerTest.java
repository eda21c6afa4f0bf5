/*
 * Starts a ProxyServer and talks to it over HttpURLConnection, checking its settings page and its
 * action endpoint. The test registers itself on the default EventBus so a push posted by the
 * server reaches onServerEvent. That method hands the event to a bounded queue, which the test
 * thread polls with a timeout. After each test the subscriber is unregistered and the server is
 * stopped.
 */
package app.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import event.ServerEvent;

@RunWith(RobolectricTestRunner.class)
public class ProxyServerTest {

    /**
     * Bounded at four events; add throws once the queue is full instead of blocking the poster.
     */
    private final BlockingQueue<ServerEvent> events = new ArrayBlockingQueue<>(4);
    private final ProxyServer proxy = new ProxyServer();

    /**
     * Runs on whatever thread posts the event, which is why the handoff goes through a thread-safe
     * queue.
     */
    @Subscribe
    public void onServerEvent(ServerEvent event) {
        events.add(event);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        proxy.server.stop();
    }

    /**
     * Without a body the request stays a plain GET. With a body, output is enabled and the UTF-8
     * bytes are written, which makes HttpURLConnection send a POST.
     */
    private static HttpURLConnection open(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream os = connection.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return connection;
    }

    @Test
    public void answersTabPageAndPostsAPush() throws Exception {
        EventBus.getDefault().register(this);
        proxy.start();
        String page = new String(open(proxy.buildUrl("?tab=2"), null).getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The page text is also the failure message, so a failing run shows what the server sent.
        assertTrue(page, page.contains("value=\"push\""));
        // The form body is URL-encoded, and the event must carry the decoded URL.
        HttpURLConnection push = open(proxy.buildUrl("action"), "do=push&text=http%3A%2F%2Fhost%2Fa.m3u8");
        assertEquals(200, push.getResponseCode());
        // Waits up to five seconds; a null means nothing was posted, and the next line then fails
        // with a NullPointerException.
        ServerEvent event = events.poll(5, TimeUnit.SECONDS);
        assertEquals(ServerEvent.Type.PUSH, event.type);
        assertEquals("http://host/a.m3u8", event.text);
        // An unknown do value is answered with 400.
        assertEquals(400, open(proxy.buildUrl("action"), "do=nothing").getResponseCode());
    }
}
