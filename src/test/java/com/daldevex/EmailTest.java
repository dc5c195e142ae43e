/*
 * Sends mail through MailBean, the static SendMail methods and an AbstractEmailOperation subclass
 * to a local SMTP receiver. Each message is then fetched back by recipient address over POP3, and
 * its subject, sender, content type, recipients and attachments are checked. MailReceiver.start
 * runs once before all tests. Every check then goes through one(address), which waits for delivery
 * and also removes the message, so each check needs exactly one fresh message for its address.
 */
package com.daldevex;

import static org.junit.jupiter.api.Assertions.*;

import com.daldevex.email.AbstractEmailOperation;
import com.daldevex.email.MailBean;
import com.daldevex.email.SendMail;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.MessageFormat;
import java.util.List;
import java.util.Properties;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** E-mail through MailBean, SendMail and an e-mail operation, read back from a local receiver. */
class EmailTest {

    @BeforeAll
    static void receiver() throws Exception {
        MailReceiver.start();
    }

    /**
     * Builds a new Properties on each call, pointing SMTP at the receiver's port with auth on and
     * giving sender, default subject and body; every send gets its own instance, so nothing one
     * send changes reaches the next.
     */
    private static Properties settings() {
        Properties props = new Properties();
        props.setProperty("mail.smtp.host", "localhost");
        props.setProperty("mail.smtp.port", String.valueOf(MailReceiver.SMTP_PORT));
        props.setProperty("mail.smtp.auth", "true");
        props.setProperty("username", "bean");
        props.setProperty("password", "bean");
        props.setProperty("from.address", "office@localhost");
        props.setProperty("subject", "Your file");
        props.setProperty("body", "See the file.");
        return props;
    }

    /**
     * MailReceiver.take waits up to five seconds and deletes what it returns, so this fails, with
     * the address as message, unless exactly one message arrived; checking the same address again
     * needs another send.
     */
    private static MimeMessage one(String address) throws Exception {
        List<MimeMessage> got = MailReceiver.take(address);
        assertEquals(1, got.size(), address);
        return got.get(0);
    }

    @Test
    void mailBeanSendsPlainManyHtmlBlindCopyAndFiles(@TempDir Path dir) throws Exception {
        MailBean bean = new MailBean(settings());
        // sendMessage returns true when the message is accepted; with no sender set on the bean,
        // both From and Reply-To come from the from.address property.
        assertTrue(bean.sendMessage("plain@localhost", new StringBuilder("hello"), "Plain", settings()));
        MimeMessage plain = one("plain@localhost");
        assertEquals("Plain", plain.getSubject());
        assertEquals("hello", plain.getContent().toString().trim());
        assertEquals("office@localhost", ((InternetAddress) plain.getFrom()[0]).getAddress());
        assertEquals("office@localhost", ((InternetAddress) plain.getReplyTo()[0]).getAddress());

        // Once a sender address and name are set, From is expected in the combined form 'Sales
        // <sales@localhost>', and Reply-To follows the new address too.
        bean.setMailFromAddress("sales@localhost");
        bean.setSenderName("Sales");
        // The list is split on semicolons with spaces allowed around entries; the middle entry is
        // not an address and is dropped while the send still succeeds, so the single message
        // carries two To recipients.
        assertTrue(bean.sendMessageToMany("m1@mail.example; not-an-address ;m2@mail.example", new StringBuilder("many"), "Many", settings()));
        MimeMessage many = one("m1@mail.example");
        assertEquals(2, many.getRecipients(Message.RecipientType.TO).length);
        assertEquals("Sales <sales@localhost>", many.getFrom()[0].toString());
        assertEquals("sales@localhost", ((InternetAddress) many.getReplyTo()[0]).getAddress());
        // The second valid address receives its own copy of the same message.
        one("m2@mail.example");

        assertTrue(bean.sendHTMLMessage("html@localhost", new StringBuilder("<b>bold</b>"), "Html", settings()));
        MimeMessage html = one("html@localhost");
        assertTrue(html.getContentType().startsWith("text/html"));
        assertTrue(bean.sendHTMLMessageToMany("h1@mail.example;h2@mail.example", new StringBuilder("<i>x</i>"), "HtmlMany", settings()));
        one("h1@mail.example");
        one("h2@mail.example");

        // The hidden address gets the message, but the copy the main recipient receives has no BCC
        // header, so getRecipients for BCC returns null.
        assertTrue(bean.sendHTMLMessageWithBlindCopy("main@localhost", List.of("hidden@localhost"), new StringBuilder("<p>hi</p>"), "Bcc", settings()));
        assertNull(one("main@localhost").getRecipients(Message.RecipientType.BCC));
        assertEquals("Bcc", one("hidden@localhost").getSubject());

        File file = dir.resolve("codes.txt").toFile();
        Files.writeString(file.toPath(), "A1\nB2\n");
        // sendFile builds a two-part multipart with the body first and the file at index 1, named
        // after the file on disk.
        bean.sendFile("file@localhost", file);
        Multipart parts = (Multipart) one("file@localhost").getContent();
        assertEquals(2, parts.getCount());
        assertEquals("codes.txt", parts.getBodyPart(1).getFileName());
        // This overload attaches the same file under the name given as its last argument instead
        // of the disk name.
        assertTrue(bean.sendMessage("attach@localhost", new StringBuilder("codes"), "Codes", settings(), file, "Codes.xls"));
        assertEquals("Codes.xls", ((Multipart) one("attach@localhost").getContent()).getBodyPart(1).getFileName());

        // Reading the empty mailbox first makes the receiver create it before queueMessage
        // delivers, as MailReceiver.read requires for a new address.
        MailReceiver.read("queued@localhost");
        bean.queueMessage("queued@localhost", new StringBuilder("later"), "Queued");
        assertEquals("Queued", one("queued@localhost").getSubject());
    }

    @Test
    void sendMailFacadeUsesItsBundle(@TempDir Path dir) throws Exception {
        // The overload without Properties takes its settings from SendMail's own bundle, whose
        // sender is mailer@localhost rather than the test sender.
        SendMail.sendMessage("s1@localhost", new StringBuffer("facade"), "Facade");
        MimeMessage m = one("s1@localhost");
        assertEquals("mailer@localhost", ((InternetAddress) m.getFrom()[0]).getAddress());
        assertTrue(SendMail.sendMessage("s2@localhost", new StringBuffer("props"), "Props", settings()));
        one("s2@localhost");
        assertTrue(SendMail.sendHTMLMessage("s3@localhost", new StringBuffer("<b>x</b>"), "Html", settings()));
        assertTrue(one("s3@localhost").getContentType().startsWith("text/html"));
        assertTrue(SendMail.sendMessageToMany("s4@mail.example;s5@mail.example", new StringBuffer("many"), "Many", settings()));
        one("s4@mail.example");
        one("s5@mail.example");
        // a hyphen in the domain is a valid address
        assertTrue(SendMail.sendMessageToMany("s9@my-shop.example", new StringBuffer("hyphen"), "Hyphen", settings()));
        one("s9@my-shop.example");
        assertTrue(SendMail.sendHTMLMessageToMany("s6@mail.example", new StringBuffer("<i>m</i>"), "HtmlMany", settings()));
        one("s6@mail.example");
        File file = dir.resolve("report.txt").toFile();
        Files.writeString(file.toPath(), "report");
        // The facade's sendFile uses the fixed subject 'Requested file' and names the attachment
        // after the file.
        SendMail.sendFile("s7@localhost", file);
        MimeMessage withFile = one("s7@localhost");
        assertEquals("Requested file", withFile.getSubject());
        assertEquals("report.txt", ((Multipart) withFile.getContent()).getBodyPart(1).getFileName());
        MailReceiver.read("s8@localhost");
        SendMail.queueMessage("s8@localhost", new StringBuffer("queued"), "Queued");
        assertEquals("Queued", one("s8@localhost").getSubject());
        SendMail.main(new String[0]);
        assertEquals("Testing Nelx", one("recipient@mail.example").getSubject());
    }

    /** A caller's e-mail operation. */
    static final class Welcome extends AbstractEmailOperation {
        Welcome(String to, Properties props) {
            super(to, props);
        }

        /**
         * createMessage is the only hook this subclass supplies; operate is expected to use its
         * result as the body and handle addressing and sending itself.
         */
        @Override
        public StringBuilder createMessage() {
            return new StringBuilder("<p>Welcome</p>");
        }
    }

    @Test
    void emailOperationDeliversItsMessage() throws Exception {
        Welcome welcome = new Welcome("op@localhost", settings());
        // The HTML flag and subject must be set before operate, which reads them when it sends.
        welcome.setHtmlType(true);
        welcome.setSubject("Welcome");
        assertTrue(welcome.operate());
        MimeMessage m = one("op@localhost");
        assertEquals("Welcome", m.getSubject());
        assertTrue(m.getContent().toString().contains("Welcome"));
        // Without setSubject the delivered subject is 'INFO!', and setMultipleAddresses makes the
        // semicolon list reach each address; only op2 is checked, so op1's copy stays in its
        // mailbox.
        Welcome plain = new Welcome("op1@mail.example;op2@mail.example", settings());
        plain.setMultipleAddresses(true);
        assertTrue(plain.operate());
        assertEquals("INFO!", one("op2@mail.example").getSubject());
    }

    @Test
    void tellAFriendViewIsFilledAndSent() throws Exception {
        // composeTellAFriend returns a MessageFormat pattern that MailBean and SendMail must give
        // identically; argument 0 fills the greeting name and argument 1 the inviter.
        String view = new MailBean(settings()).composeTellAFriend();
        assertEquals(view, SendMail.composeTellAFriend());
        String filled = MessageFormat.format(view, "Ada", "Bola");
        assertTrue(filled.contains("Hello Ada") && filled.contains("Bola invites you"));
        assertTrue(SendMail.sendHTMLMessage("friend@localhost", new StringBuffer(filled), "Join us", settings()));
        assertTrue(one("friend@localhost").getContent().toString().contains("Bola invites you"));
    }

    @Test
    void badAddressesAreRefused() throws Exception {
        MailBean bean = new MailBean(settings());
        // Bad addresses make the sends return false rather than throw; the blind-copy send fails
        // on a bad hidden address even though the main one is valid, and the last check waits its
        // five seconds to show nothing reached ok@localhost.
        assertFalse(bean.sendMessage("not an address@", new StringBuilder("x"), "Bad", settings()));
        assertFalse(SendMail.sendMessage("two@@localhost", new StringBuffer("x"), "Bad", settings()));
        assertFalse(bean.sendHTMLMessageWithBlindCopy("ok@localhost", List.of("bad address@"), new StringBuilder("x"), "Bad", settings()));
        assertTrue(MailReceiver.take("ok@localhost").isEmpty());
    }
}
