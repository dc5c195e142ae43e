/*
 * Starts a standalone mail server as a child process, or reuses one already listening, and reads
 * delivered mail back over POP3. start does nothing more once a process exists, and it blocks
 * until the POP3 port answers or about fifteen seconds pass. take polls read until mail arrives.
 * read logs in as the recipient, copies every message and deletes it, so each message is returned
 * only once.
 */
package com.daldevex;

import java.io.File;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.MimeMessage;

/**
 * The SMTP receiver for the e-mail tests: GreenMail's standalone server, from Maven Central, run
 * as its own process on loopback (SMTP 3025, POP3 3110). Delivered mail is read back over POP3.
 */
final class MailReceiver {

    static final int SMTP_PORT = 3025;
    private static Process process;

    private MailReceiver() {
    }

    static synchronized void start() throws Exception {
        // The system property is set even when a server already runs, so any code reading
        // mail.smtp.port from system properties targets this server.
        System.setProperty("mail.smtp.port", String.valueOf(SMTP_PORT));
        // A server already listening on the SMTP port is reused rather than started a second time.
        if (process != null || listening(SMTP_PORT)) {
            return;
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // The jar path is relative to the working directory, so tests must run from the project
        // root; the server binds loopback with authentication disabled, which lets read log in
        // with any password.
        process = new ProcessBuilder(java, "-Dgreenmail.setup.test.smtp", "-Dgreenmail.setup.test.pop3",
                "-Dgreenmail.hostname=127.0.0.1", "-Dgreenmail.auth.disabled", "-Dgreenmail.api.port=3180",
                "-jar", "target/greenmail/greenmail-standalone.jar").inheritIO().start();
        // The shutdown hook stops the child process when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // Waits up to 150 × 100 ms = 15 s for the POP3 port that read uses; if it never answers,
        // start still returns without error.
        for (int i = 0; i < 150 && !listening(3110); i++) {
            Thread.sleep(100);
        }
    }

    /**
     * A port counts as listening when a TCP connect succeeds; the socket is closed at once.
     */
    private static boolean listening(int port) {
        try (Socket s = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The messages delivered to the address, waiting up to five seconds for at least one. */
    static List<MimeMessage> take(String address) throws Exception {
        // Fifty tries 100 ms apart make the five-second wait; a failed login counts as an empty
        // read.
        for (int i = 0; i < 50; i++) {
            List<MimeMessage> found = new ArrayList<>();
            try {
                found = read(address);
            } catch (javax.mail.MessagingException busy) {
                // the receiver may refuse a login while it is creating the mailbox: ask again
            }
            if (!found.isEmpty()) {
                return found;
            }
            Thread.sleep(100);
        }
        // Returns an empty list rather than throwing when nothing arrived, so callers assert on
        // the size.
        return new ArrayList<>();
    }

    /**
     * Takes what the address's mailbox holds now. The first login makes the mailbox, so a test
     * calls this before it queues mail to a new address: the receiver then makes it on one thread.
     */
    static List<MimeMessage> read(String address) throws Exception {
        Properties props = new Properties();
        props.setProperty("mail.pop3.port", "3110");
        Store store = Session.getInstance(props).getStore("pop3");
        // The recipient address is the POP3 user name, and the password is never checked.
        store.connect("127.0.0.1", address, "any");
        Folder inbox = store.getFolder("INBOX");
        inbox.open(Folder.READ_WRITE);
        List<MimeMessage> found = new ArrayList<>();
        for (Message m : inbox.getMessages()) {
            // Each message is copied into a new MimeMessage so its content stays readable after
            // the folder and store close.
            found.add(new MimeMessage((MimeMessage) m));
            m.setFlag(javax.mail.Flags.Flag.DELETED, true);
        }
        // close(true) expunges the messages marked deleted, so the next read of this address
        // starts empty.
        inbox.close(true);
        store.close();
        return found;
    }
}
