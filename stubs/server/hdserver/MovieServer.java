/*
 * Stand-in for the movie server (config and API), which can't be had here: a small HTTP server on
 * the JDK's com.sun.net.httpserver with its data in the plain files beside it. It answers the
 * config keys asked for, signs users in by device id, lists categories and movies in pages of 21,
 * searches titles, keeps the reports it gets and adds views.
 */
package hdserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class MovieServer {
	public static final int PAGE_SIZE = 21;

	public static class User {
		public String Id;
		public String Key;
		public int View;
	}

	/** The config keys and values; "{self}" in a value stands for this server's address. */
	public final Map<String, String> config = new HashMap<>();
	/** Users by device id. */
	public final Map<String, User> users = Collections.synchronizedMap(new HashMap<String, User>());
	public final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	private final List<Map<String, Object>> categories = new ArrayList<>();
	private final List<Map<String, Object>> movies = new ArrayList<>();
	private final Gson gson = new Gson();
	private final HttpServer http;

	public MovieServer(int port) throws IOException {
		Properties properties = new Properties();
		properties.load(new InputStreamReader(MovieServer.class.getResourceAsStream("config.properties"), StandardCharsets.UTF_8));
		for (String key : properties.stringPropertyNames()) {
			config.put(key, properties.getProperty(key));
		}
		for (String[] row : rows("categories.txt")) {
			categories.add(object("Id", row[0], "No", row[1], "EnName", row[2], "ViName", row[3]));
		}
		for (String[] row : rows("movies.txt")) {
			movies.add(object("MovieId", row[0], "Category", row[1], "Title", row[2], "Introdution", row[3],
					"CurrentEp", Integer.parseInt(row[4]), "TotalEp", Integer.parseInt(row[5])));
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/** This server's address, ending in "/". */
	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = form(exchange.getRequestBody());
		Object answer;
		try {
			answer = answer(exchange.getRequestURI().getPath(), form);
		} catch (RuntimeException e) {
			answer = null;
		}
		byte[] body = answer == null ? new byte[0] : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(answer == null ? 403 : 200, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The answer to one request, or null to refuse it. */
	private Object answer(String path, Map<String, String> form) {
		switch (path) {
			case "/config":
				Map<String, String> asked = new HashMap<>();
				for (String key : form.get("keys").split("---")) {
					if (config.containsKey(key)) {
						asked.put(key, config.get(key).replace("{self}", url()));
					}
				}
				return object("Data", asked);
			case "/login":
				synchronized (users) {
					User user = users.get(form.get("deviceid"));
					int code = user == null ? 13 : 1;
					if (user == null) {
						user = new User();
						user.Id = String.valueOf(users.size() + 1);
						user.Key = UUID.randomUUID().toString();
						users.put(form.get("deviceid"), user);
					}
					return object("code", code, "data", user);
				}
			case "/report":
				reports.add(form);
				System.out.println("Report: " + form);
				return object("code", 1);
			default:
				return signedIn(path, form, signedUser(form));
		}
	}

	private Object signedIn(String path, Map<String, String> form, User user) {
		if (user == null) {
			return null;
		}
		switch (path) {
			case "/categories":
				return object("Data", categories);
			case "/movies":
				String category = form.get("category");
				return page(form, category == null || category.isEmpty() ? null : category, "");
			case "/search":
				return page(form, null, form.get("query").toLowerCase());
			case "/views":
				synchronized (users) {
					user.View += Integer.parseInt(form.get("views"));
					return object("code", 1, "data", user);
				}
			default:
				return null;
		}
	}

	private User signedUser(Map<String, String> form) {
		synchronized (users) {
			for (User user : users.values()) {
				if (user.Id.equals(form.get("userid")) && user.Key.equals(form.get("key"))) {
					return user;
				}
			}
			return null;
		}
	}

	/** The page asked for of the movies in the category (any with null) whose title holds query. */
	private Object page(Map<String, String> form, String category, String query) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> movie : movies) {
			if ((category == null || category.equals(movie.get("Category")))
					&& ((String) movie.get("Title")).toLowerCase().contains(query)) {
				found.add(movie);
			}
		}
		int from = Math.min(found.size(), Integer.parseInt(form.get("page")) * PAGE_SIZE);
		return object("Data", found.subList(from, Math.min(found.size(), from + PAGE_SIZE)));
	}

	private static Map<String, Object> object(Object... pairs) {
		Map<String, Object> object = new LinkedHashMap<>();
		for (int i = 0; i < pairs.length; i += 2) {
			object.put((String) pairs[i], pairs[i + 1]);
		}
		return object;
	}

	private static List<String[]> rows(String file) throws IOException {
		List<String[]> rows = new ArrayList<>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				MovieServer.class.getResourceAsStream(file), StandardCharsets.UTF_8));
		for (String line; (line = reader.readLine()) != null; ) {
			if (!line.trim().isEmpty() && !line.startsWith("#")) {
				rows.add(line.split("\\|"));
			}
		}
		reader.close();
		return rows;
	}

	private static Map<String, String> form(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0; ) {
			bytes.write(buffer, 0, n);
		}
		Map<String, String> form = new LinkedHashMap<>();
		for (String pair : bytes.toString("UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}
}
