/*
 * Starts a child JVM whose main is this class's own, so a named class's static String[] method
 * runs by reflection with a chosen working folder and the test class path. The parent waits at
 * most two minutes and collects standard output and error together in a temporary file. A timeout
 * or a non-zero exit becomes an AssertionError carrying that output. An exception thrown by the
 * tool leaves the child's main and ends its JVM with a non-zero status.
 */
package com.daldevex;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs a tool's static main-like method in its own JVM, in a working folder of the test's, as the
 * README's command does; for tools that read and write fixed names in the working folder.
 */
final class Mains {

    private Mains() {
    }

    /** Runs className.method(String[]) with the test class path in dir and returns its output. */
    static String run(Path dir, List<String> jvmArgs, String className, String method, String... args) throws Exception {
        return run(dir, java.util.Map.of(), jvmArgs, className, method, args);
    }

    /** As run, with these environment variables added. */
    static String run(Path dir, java.util.Map<String, String> env, List<String> jvmArgs, String className, String method, String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        cmd.addAll(jvmArgs);
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add(Mains.class.getName());
        cmd.add(className);
        cmd.add(method);
        cmd.addAll(Arrays.asList(args));
        // the output goes to a file, so that a main that does not end is stopped at the time limit
        File log = File.createTempFile("main", ".out");
        log.deleteOnExit();
        ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).redirectOutput(log);
        // These entries are added over the inherited environment, so an entry replaces a variable
        // of the same name.
        pb.environment().putAll(env);
        Process p = pb.start();
        boolean ended = p.waitFor(120, TimeUnit.SECONDS);
        if (!ended) {
            // Waiting again after the kill makes sure the child has ended before its log is read.
            p.destroyForcibly().waitFor();
        }
        String out = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        if (!ended || p.exitValue() != 0) {
            throw new AssertionError(className + "." + method + (ended ? " failed:\n" : " did not end:\n") + out);
        }
        return out;
    }

    public static void main(String[] args) throws Exception {
        Method m = Class.forName(args[0]).getMethod(args[1], String[].class);
        // The Object cast passes the copied array as the one String[] argument instead of
        // spreading it as varargs, so arguments from index 2 on become the tool's arguments.
        m.invoke(null, (Object) Arrays.copyOfRange(args, 2, args.length));
        // Exiting here means threads the tool left running, such as a window's event thread,
        // cannot keep the child alive until the time limit.
        System.exit(0);
    }
}
