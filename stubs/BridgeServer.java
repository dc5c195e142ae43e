/*
 * Stand-in for the remote bridge server that BridgeSettings(port, unit, path[, host]) with
 * setLocal(false) sends its operations to. No server side ships with the library, so this small
 * one answers the client's protocol on loopback: each POST to /path/{read,write,search,index}/
 * carries the operation serialised as hex, the call time, the unit name and a call id, one per line.
 * The operation is run through the library's own local executor on the unit named, and the result
 * is answered as one line of hex of the serialised object, as the client reads it.
 *
 * Start: java -cp "target/daldevex-1.0.jar:target/lib/*" stubs.BridgeServer [port] [path]
 * (defaults 8099 and jpabridge).
 */
package stubs;

import com.daldevex.data.operations.bridge.AbstractBridgeOperation;
import com.daldevex.data.operations.bridge.BridgeSettings;
import com.daldevex.data.operations.data.ReadingDataOperation;
import com.daldevex.data.operations.data.WritingDataOperation;
import com.daldevex.data.operations.search.AbstractIndexDataOperation;
import com.daldevex.data.operations.search.SearchOperation;
import com.daldevex.data.utils.hex.ObjectHexUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class BridgeServer {

    private final HttpServer server;

    public BridgeServer(int port, String path) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/" + path + "/", this::handle);
    }

    public int start() {
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void handle(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        String action = parts[parts.length - 1];
        byte[] answer;
        int status = 200;
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            Object operation = ObjectHexUtils.convertStringToObject(in.readLine());
            in.readLine(); // call time
            String unitName = in.readLine();
            AbstractBridgeOperation local = new AbstractBridgeOperation(new BridgeSettings(unitName));
            Object result;
            switch (action) {
                case "read":
                    result = local.read((ReadingDataOperation) operation);
                    break;
                case "write":
                    result = local.write((WritingDataOperation) operation);
                    break;
                case "search":
                    result = local.search((SearchOperation) operation);
                    break;
                case "index":
                    result = local.index((AbstractIndexDataOperation) operation);
                    break;
                default:
                    throw new IllegalArgumentException("No such bridge action: " + action);
            }
            answer = (ObjectHexUtils.convertObjectToString(result) + "\n").getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        String path = args.length > 1 ? args[1] : "jpabridge";
        new BridgeServer(port, path).start();
        System.out.println("Bridge stand-in listening on 127.0.0.1:" + port + "/" + path + "/");
    }
}
