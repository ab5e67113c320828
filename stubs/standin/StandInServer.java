package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the game's score service and the more-apps download server, on this machine's
 * loopback. /score keeps the scores it is sent, one row per phone, game and mode, and answers
 * ranks and pages computed from them: getRank gives "id:rank:rows:pages" and getRankTop a page of
 * "rank:name:score" rows joined by ';'. /apps/NAME.apk serves a small file over TLS on port 8443,
 * with the key of downloads.example from the store the JVM trusts (javax.net.ssl.trustStore).
 */
public class StandInServer {
	private static HttpServer sServer;
	private static HttpsServer sApps;

	private final List<Row> mRows = new ArrayList<Row>();
	private int mNextId = 1000;

	static class Row {
		int id;
		String phone, game, mode, name;
		int score;
	}

	/** Starts the server on the given port, once a process. */
	public static synchronized void start(int pPort) throws IOException {
		if (sServer != null)
			return;
		final StandInServer scores = new StandInServer();
		sServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), pPort), 0);
		sServer.createContext("/score", new HttpHandler() {
			@Override
			public void handle(HttpExchange pExchange) throws IOException {
				String answer = scores.answer(query(pExchange.getRequestURI().getRawQuery()));
				reply(pExchange, answer == null ? 400 : 200, answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8));
			}
		});
		sApps = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8443), 0);
		sApps.setHttpsConfigurator(new HttpsConfigurator(tls()));
		sApps.createContext("/apps/", new HttpHandler() {
			@Override
			public void handle(HttpExchange pExchange) throws IOException {
				String name = pExchange.getRequestURI().getPath().substring("/apps/".length());
				if (!name.matches("[a-z0-9]+_[a-z]+\\.apk")) {
					reply(pExchange, 404, new byte[0]);
					return;
				}
				byte[] line = ("stand-in package " + name + "\n").getBytes(StandardCharsets.UTF_8);
				byte[] file = new byte[64 * 1024];
				for (int i = 0; i < file.length; i++)
					file[i] = line[i % line.length];
				reply(pExchange, 200, file);
			}
		});
		sServer.start();
		sApps.start();
	}

	private static SSLContext tls() throws IOException {
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
			KeyStore store = KeyStore.getInstance("PKCS12");
			store.load(in, password);
			KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keys.init(store, password);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(keys.getKeyManagers(), null, null);
			return context;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	/** Stops the servers, so that connections are refused until start() runs again. */
	public static synchronized void stop() {
		if (sServer != null) {
			sServer.stop(0);
			sApps.stop(0);
		}
		sServer = null;
	}

	static Map<String, String> query(String pRawQuery) {
		Map<String, String> values = new HashMap<String, String>();
		if (pRawQuery != null)
			for (String pair : pRawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		return values;
	}

	static void reply(HttpExchange pExchange, int pStatus, byte[] pBody) throws IOException {
		pExchange.sendResponseHeaders(pStatus, pBody.length == 0 ? -1 : pBody.length);
		OutputStream out = pExchange.getResponseBody();
		out.write(pBody);
		out.close();
	}

	synchronized String answer(Map<String, String> pQuery) {
		String game = pQuery.get("game_id");
		String mode = pQuery.get("mode");
		int pageSize;
		try {
			pageSize = Integer.parseInt(pQuery.get("pageSize"));
			if ("getRankTop".equals(pQuery.get("method")))
				return page(game, mode, Integer.parseInt(pQuery.get("npage")), pageSize);
			if (!"getRank".equals(pQuery.get("method")))
				return null;
			int id = Integer.parseInt(pQuery.get("id"));
			if ("1".equals(pQuery.get("is_insert")))
				id = insert(pQuery.get("phone_id"), game, mode, pQuery.get("name"), Integer.parseInt(pQuery.get("score")),
						"1".equals(pQuery.get("unique")));
			List<Row> ranked = ranked(game, mode);
			int rank = 0;
			for (int i = 0; i < ranked.size(); i++)
				if (ranked.get(i).id == id)
					rank = i + 1;
			return id + ":" + rank + ":" + ranked.size() + ":" + (ranked.size() + pageSize - 1) / pageSize;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** A new row, or with unique the phone's row for the mode, keeping the higher score. */
	private int insert(String pPhone, String pGame, String pMode, String pName, int pScore, boolean pUnique) {
		for (Row row : mRows)
			if (pUnique && row.phone.equals(pPhone) && row.game.equals(pGame) && row.mode.equals(pMode)) {
				row.score = Math.max(row.score, pScore);
				row.name = pName;
				return row.id;
			}
		Row row = new Row();
		row.id = mNextId++;
		row.phone = pPhone;
		row.game = pGame;
		row.mode = pMode;
		row.name = pName;
		row.score = pScore;
		mRows.add(row);
		return row.id;
	}

	/** The rows of a game's mode, best score first, the earlier row first among equal scores. */
	private List<Row> ranked(String pGame, String pMode) {
		List<Row> rows = new ArrayList<Row>();
		for (Row row : mRows)
			if (row.game.equals(pGame) && row.mode.equals(pMode))
				rows.add(row);
		rows.sort((a, b) -> a.score != b.score ? b.score - a.score : a.id - b.id);
		return rows;
	}

	private String page(String pGame, String pMode, int pPage, int pPageSize) {
		List<Row> ranked = ranked(pGame, pMode);
		StringBuilder page = new StringBuilder();
		for (int i = (pPage - 1) * pPageSize; i >= 0 && i < ranked.size() && i < pPage * pPageSize; i++) {
			if (page.length() > 0)
				page.append(';');
			page.append(i + 1).append(':').append(ranked.get(i).name).append(':').append(ranked.get(i).score);
		}
		return page.toString();
	}
}
