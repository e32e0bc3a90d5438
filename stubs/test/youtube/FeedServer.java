// Stand-in for YouTube's feed host (gdata.youtube.com) and thumbnail host (i.ytimg.com), which
// can't be had here: a small HTTP proxy on 127.0.0.1 that answers for those two hosts from the
// files beside it. It serves the uploads feed of each user that has a <user>.xml here, and the
// thumbnail of each video that has a <video id>.jpg here, and 404 for anything else. Pictures go
// out as application/octet-stream, so that URLConnection.getContent() hands the JVM's caller a
// stream as Android does. Starting it points the JVM's http.proxyHost and http.proxyPort at it.
package youtube;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FeedServer
{
    private static final File FILES = new File("stubs/test/youtube");
    private static final Pattern FEED = Pattern.compile("gdata\\.youtube\\.com/feeds/api/users/(\\w+)/uploads");
    private static final Pattern THUMBNAIL = Pattern.compile("i\\.ytimg\\.com/vi/(\\w+)/default\\.jpg");

    private final HttpServer server;

    public FeedServer() throws IOException
    {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", FeedServer::answer);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop()
    {
        server.stop(0);
    }

    private static void answer(final HttpExchange exchange) throws IOException
    {
        final URI uri = exchange.getRequestURI();
        final String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        final Matcher feed = FEED.matcher(host + uri.getPath());
        final Matcher thumbnail = THUMBNAIL.matcher(host + uri.getPath());
        final File file = feed.matches() ? new File(FILES, feed.group(1) + ".xml")
                : thumbnail.matches() ? new File(FILES, thumbnail.group(1) + ".jpg") : null;
        if (file == null || !file.isFile())
        {
            exchange.sendResponseHeaders(404, -1);
        }
        else
        {
            final byte[] body = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", feed.matches() ? "application/atom+xml" : "application/octet-stream");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }
}
