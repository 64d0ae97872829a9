// Stand-in for the Google Sheets "tq" endpoint, JDK only: GET /tq?key=K answers FOLDER/K.csv in
// the tq form (each line a row, each comma-separated field a cell {"v": text}, an empty field
// null); an unknown key answers 404. Run: java stubs/sheet/server/SheetServer.java PORT FOLDER
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public class SheetServer {

    public static HttpServer start(int port, Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/tq", exchange -> {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            Path sheet = folder.resolve(query.replaceFirst("^(.*&)?key=([^&]*).*$", "$2") + ".csv");
            byte[] body = Files.isRegularFile(sheet)
                    ? answer(Files.readAllLines(sheet)).getBytes(StandardCharsets.UTF_8) : new byte[0];
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    static String answer(List<String> lines) {
        StringBuilder rows = new StringBuilder();
        for (String line : lines) {
            StringBuilder cells = new StringBuilder();
            for (String field : line.split(",", -1)) {
                cells.append(cells.length() > 0 ? "," : "").append(field.isEmpty() ? "null"
                        : "{\"v\":\"" + field.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}");
            }
            rows.append(rows.length() > 0 ? "," : "").append("{\"c\":[").append(cells).append("]}");
        }
        // Every value is written as a string and the table has only "rows"; Google's answer also
        // carries "cols" and gives number cells as JSON numbers such as 1.0.
        return "/*O_o*/\ngoogle.visualization.Query.setResponse({\"status\":\"ok\",\"table\":{\"rows\":["
                + rows + "]}});";
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
    }
}
