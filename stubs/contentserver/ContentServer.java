// Stand-in for the remote content server (Frame/Background/Sticker lists and images) that SelectImage reads.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

public class ContentServer {

	static final String[][] LISTS = { { "Frame", "/API/Android/Frame/ExampleCollage/" },
			{ "Background", "/API/Android/Background/list_background_ExampleCollage.php" },
			{ "Sticker", "/API/Android/Sticker/list_sticker_ExampleCollage.php" } };

	public static HttpServer start(int port, final File contentDir) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {

			@Override
			public void handle(HttpExchange ex) throws IOException {
				String path = ex.getRequestURI().getPath();
				for (String[] l : LISTS)
					if (path.equals(l[1])) {
						String json = "";
						for (File c : sorted(new File(contentDir, l[0]))) {
							String links = "";
							for (File f : sorted(c))
								if (f.getName().endsWith(".png"))
									links += ",\"http://" + ex.getRequestHeaders().getFirst("Host") + "/content/" + l[0]
											+ "/" + c.getName() + "/" + f.getName() + "\"";
							// a category without images (or a stray file) is not listed: the app needs an icon link
							if (links.isEmpty())
								continue;
							links = links.substring(1);
							json += ",{\"name\":\"" + c.getName() + "\",\"link_icon\":" + links.split(",")[0]
									+ ",\"images\":[" + links + "]}";
						}
						send(ex, 200, "application/json; charset=UTF-8",
								("{\"data\":[" + (json.isEmpty() ? "" : json.substring(1)) + "]}").getBytes("UTF-8"));
						return;
					}
				File f = new File(contentDir, path.substring(Math.min(9, path.length())));
				if (path.startsWith("/content/") && !path.contains("..") && f.isFile())
					send(ex, 200, "image/png", Files.readAllBytes(f.toPath()));
				else
					send(ex, 404, "text/plain", new byte[0]);
			}
		});
		server.start();
		return server;
	}

	static File[] sorted(File dir) {
		File[] files = dir.listFiles();
		files = files == null ? new File[0] : files;
		Arrays.sort(files);
		return files;
	}

	static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
				new File(args.length > 1 ? args[1] : "stubs/contentserver/content"));
	}
}
