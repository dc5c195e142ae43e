package com.daldevex.data.utils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.AsynchronousSocketChannel;
import java.util.concurrent.ExecutionException;

public class SocketTest {
    private static final String SERVER_HOST = "";
    private static final int SERVER_PORT = 8189;

    public static void main(String[] args) throws IOException, InterruptedException, ExecutionException {
        System.out.println("Connecting...");

        final AsynchronousSocketChannel socketChannel = AsynchronousSocketChannel.open();

        socketChannel.connect(new InetSocketAddress(SERVER_HOST, SERVER_PORT)).get();
        System.out.println("Connected...");
        // tell the server which file we want to retrieve from the server
        String fileName = "sample.txt";
        ByteBuffer buffer = ByteBuffer.wrap(fileName.getBytes());
        socketChannel.write(buffer).get();

        // get back the file from the server
        // for now, we just print
        buffer = ByteBuffer.allocate(1024);
        socketChannel.read(buffer).get();
        buffer.flip();
        String fileContents = new String(buffer.array(), 0, buffer.limit());
        System.out.println(fileContents);
    }

}
