/*
 * Stand-in for the file server that com.daldevex.data.utils.SocketTest asks for a file: a peer on
 * loopback that reads a file name from each connection and answers with that file's bytes from
 * its folder (nothing for a file it does not have), then closes the connection.
 *
 * Start: java -cp "target/daldevex-1.0.jar:target/lib/*" stubs.FilePeer [port] [folder]
 * (defaults 8189 and stubs/peer).
 */
package stubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FilePeer implements Runnable {

    private final ServerSocket server;
    private final Path folder;

    public FilePeer(int port, String folder) throws IOException {
        this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.folder = Paths.get(folder);
    }

    public int start() {
        Thread thread = new Thread(this, "file-peer");
        thread.setDaemon(true);
        thread.start();
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                InputStream in = socket.getInputStream();
                byte[] name = new byte[1024];
                int read = in.read(name);
                Path file = folder.resolve(new String(name, 0, Math.max(read, 0), StandardCharsets.UTF_8).trim()).normalize();
                OutputStream out = socket.getOutputStream();
                if (file.startsWith(folder) && Files.isRegularFile(file)) {
                    out.write(Files.readAllBytes(file));
                }
                out.flush();
            } catch (IOException e) {
                // a closed server ends the loop; a broken connection only ends its own answer
            }
        }
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8189;
        String folder = args.length > 1 ? args[1] : "stubs/peer";
        new FilePeer(port, folder).run();
    }
}
