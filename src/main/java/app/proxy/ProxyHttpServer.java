/*
 * Answers each request on the given port with one of three responses. Paths starting with /action
 * turn the do, name and text parameters into a ServerEvent posted on the default EventBus. Paths
 * starting with /file/ stream a file from under Path.root(). Anything else gets a small HTML page
 * with one link per tab and a form that posts back to /action. Any exception while serving becomes
 * a 500 response carrying the exception message.
 */
package app.proxy;

import com.github.ralmelia.utils.Path;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.util.Map;

import event.ServerEvent;
import fi.iki.elonen.NanoHTTPD;

/**
 * The local HTTP server: the tab page (search, push, setting, login forms), /action posting a
 * ServerEvent, and /file/ serving files under the storage root.
 */
public final class ProxyHttpServer extends NanoHTTPD {

    /**
     * Tab order sets the tab numbers: 1 is search and 4 is login. Each name is also the form's do
     * value.
     */
    private static final String[] TABS = {"search", "push", "setting", "login"};

    public ProxyHttpServer(int port) {
        super(port);
    }

    @Override
    public Response serve(IHTTPSession session) {
        try {
            // A POST body must be parsed before getParms so that its form fields are included.
            if (session.getMethod() == Method.POST) session.parseBody(new java.util.HashMap<>());
            Map<String, String> params = session.getParms();
            // Leading slashes collapse to one, so //action is read as /action.
            String uri = session.getUri().replaceAll("^/+", "/");
            if (uri.startsWith("/action")) return action(params);
            // substring(6) drops the six characters of /file/. For example, /file/a/b.mp4 is
            // looked up as a/b.mp4 under the root.
            if (uri.startsWith("/file/")) return file(new File(Path.root(), uri.substring(6)));
            return newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8", page(params.get("tab")));
        } catch (Exception e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, String.valueOf(e.getMessage()));
        }
    }

    private Response action(Map<String, String> params) {
        String type = params.get("do");
        for (ServerEvent.Type t : ServerEvent.Type.values()) {
            // Matching ignores case, so do=push selects a constant named PUSH. A missing do
            // matches nothing.
            if (!t.name().equalsIgnoreCase(type)) continue;
            EventBus.getDefault().post(new ServerEvent(t, params.get("name"), params.get("text")));
            return newFixedLengthResponse(Response.Status.OK, MIME_PLAINTEXT, "OK");
        }
        // Reached when do is missing or names no ServerEvent.Type.
        return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, "unknown action");
    }

    private Response file(File file) throws Exception {
        // A directory or a missing path counts as not found.
        if (!file.isFile()) return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
        // The MIME type comes from the file name's extension. The stated length lets NanoHTTPD
        // send a fixed-length body.
        return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(file.getName()), new FileInputStream(file), file.length());
    }

    private static String page(String tab) {
        // The default index 1 (push) stays when tab is missing or not a number, because parseInt
        // then throws.
        int index = 1;
        try {
            // Maps tab numbers to indexes 0 to 3. For example, tab=1 gives 0, tab=9 is capped to 4
            // and gives 3, and tab=0 or a negative number gives 0.
            index = Math.max(0, Math.min(TABS.length, Integer.parseInt(tab)) - 1);
        } catch (Exception ignored) {
        }
        StringBuilder sb = new StringBuilder("<html><meta name=\"viewport\" content=\"width=device-width\"><body>");
        for (int i = 0; i < TABS.length; i++) sb.append("<a href=\"?tab=").append(i + 1).append("\">").append(TABS[i]).append("</a> ");
        // The tab's name becomes the do value, so submitting posts the action named after the tab.
        sb.append("<form method=\"post\" action=\"/action\"><input type=\"hidden\" name=\"do\" value=\"").append(TABS[index]).append("\">");
        // Only index 3 (login) adds a name field, and its text field is masked as a password.
        if (index == 3) sb.append("<input name=\"name\" placeholder=\"name\">");
        sb.append("<input name=\"text\"").append(index == 3 ? " type=\"password\"" : "").append("><button>OK</button></form></body></html>");
        return sb.toString();
    }
}
