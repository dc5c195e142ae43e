/*
 * Builds and sends MIME e-mail through JavaMail: plain text, HTML, HTML with blind copies, and
 * text with a file attachment. Each public send method follows the same path. It makes a Session
 * from a Properties set and turns the destination string into InternetAddress values. It then
 * builds a MimeMessage with sender, date, Reply-To and recipients, adds the subject and body, and
 * hands it to deliverMessage, which logs the settings and calls Transport.send. The bean's
 * properties, mailFromAddress and senderName are shared by every send and decide the From header.
 * Messages can also go on a static queue shared by all instances, whose sender is woken on each
 * offer.
 */
package com.daldevex.email;

import com.daldevex.data.operations.Global;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.regex.Pattern;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Address;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MailBean {
    private static final Logger log = LoggerFactory.getLogger(MailBean.class.getName());
    /**
     * Feeds the no-argument session path, the from.address fallback and the settings that
     * deliverMessage logs; methods given their own Properties use those only to build the Session.
     */
    private Properties properties;
    private String mailFromAddress;
    public MailBean(Properties properties) {
        this.properties = properties;
    }
    /**
     * Leaves properties null until setProperties is called; the From fallback and the no-argument
     * session path both read them.
     */
    public MailBean() {

    }
    /**
     * Starts from a copy of the JVM system properties and then loads the config file over it, so
     * file entries override system ones. An IOException is dropped, and the copy of the system
     * properties stays in place.
     */
    public MailBean(String config) {
        try {
            properties = new Properties();
            properties.putAll(System.getProperties());
            properties.load(new FileInputStream(config));
        } catch (IOException ex) {
        }
    }

    public java.util.Properties getProperties() {
        return properties;
    }

    public void setProperties(java.util.Properties properties) {
        this.properties = properties;
    }
    /**
     * Static, so entries queued by every MailBean instance share one queue.
     */
    private static final Queue<MessageEntry> mailQ = new ConcurrentLinkedQueue<MessageEntry>();
    /**
     * The sender gets a supplier that reads the static running flag when it is called, not a value
     * copied at class load.
     */
    private static final MailQueueSender QUEUE_SENDER = new MailQueueSender(mailQ, () -> MailBean.running);
    private String senderName;

    /**
     * As a non-static inner class, each entry holds a reference to the MailBean that created it.
     */
    private class MessageEntry implements Serializable, Runnable {

        private String destination;
        private String message;
        private String subject;
        private String type;

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /** Sends this entry with the settings of the bean that queued it. */
        @Override
        public void run() {
            // The stored String is wrapped back into a StringBuilder. sendMessage then builds its
            // Session through the no-argument assembleParameters. Its boolean result goes nowhere,
            // since run() is void.
            sendMessage(destination, new StringBuilder(message), subject);
        }
    }

    /**
     * Subject and body text come from the bean's "subject" and "body" properties. Failures are
     * logged, not returned, so callers get no success signal.
     */
    public void sendFile(String dest, File file) {
        try {
            Session session = assembleParameters();
            InternetAddress[] to = assembleAddresses(dest);
            MimeMessage message = assembleMessage(session, to);
            String subject = (String) this.properties.get("subject");
            String body = (String) this.properties.get("body");
            MimeMessage msg = assembleMessageBody(message, subject, file, body);
            deliverMessage(msg);
        } catch (AddressException ex) {
            log.error("Could not send Email with file", ex);
        } catch (MessagingException ex) {
            log.error("Could not send Email with file", ex);
        }
    }

    /**
     * @return the mailFromAddress
     */
    public String getMailFromAddress() {
        return mailFromAddress;
    }

    /**
     * @param mailFromAddress the mailFromAddress to set
     */
    public void setMailFromAddress(String mailFromAddress) {
        this.mailFromAddress = mailFromAddress;
    }

    /**
     * @return the senderName
     */
    public String getSenderName() {
        return senderName;
    }

    /**
     * @param senderName the senderName to set
     */
    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    /**
     * Uses the bean's own settings through the no-argument assembleParameters. Returns true once
     * Transport.send returns, or false after an AddressException or MessagingException, whose
     * stack trace is printed.
     */
    public boolean sendMessage(String dest, StringBuilder body, String subject) {
        try {
            Session session = assembleParameters();
            InternetAddress[] to = assembleAddresses(dest);
            MimeMessage message = assembleMessage(session, to);
            MimeMessage msg = assembleMessageBody(message, subject, body);
            deliverMessage(msg);
            return true;
        } catch (AddressException ex) {
            ex.printStackTrace();
        } catch (MessagingException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Same as the three-argument form, but it builds a fresh Session from props. The From fallback
     * and the logged settings still come from the bean's properties.
     */
    public boolean sendMessage(String dest, StringBuilder body, String subject, Properties props) {
        try {
            Session session = assembleParameters(props);
            InternetAddress[] to = assembleAddresses(dest);
            MimeMessage message = assembleMessage(session, to);
            MimeMessage msg = assembleMessageBody(message, subject, body);
            deliverMessage(msg);
            return true;
        } catch (AddressException ex) {
            ex.printStackTrace();
        } catch (MessagingException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Builds a two-part multipart, with the body as plain text first and then the file as an
     * attachment named filename. That name need not match the file's real name; main attaches a
     * text file under an .xls name.
     */
    public boolean sendMessage(String dest, StringBuilder body, String subject, Properties props, File attach, String filename) {
        try {
            Session session = assembleParameters(props);
            InternetAddress[] to = assembleAddresses(dest);
            MimeMessage message = assembleMessage(session, to);
            MimeBodyPart messageBodyPart = new MimeBodyPart();
            messageBodyPart.setText(body.toString());
            message.setSubject(subject);
            Multipart multipart = new MimeMultipart();
            multipart.addBodyPart(messageBodyPart);
            messageBodyPart = new MimeBodyPart();
            DataSource source = new FileDataSource(attach);
            messageBodyPart.setDataHandler(new DataHandler(source));
            messageBodyPart.setFileName(filename);
            multipart.addBodyPart(messageBodyPart);
            message.setContent(multipart);
            deliverMessage(message);
            return true;
        } catch (AddressException ex) {
            ex.printStackTrace();
        } catch (MessagingException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Takes a ';'-separated list. Entries that fail EMAIL_PATTERN are dropped before addresses are
     * built, so a malformed entry is skipped rather than failing the whole send.
     */
    public boolean sendMessageToMany(String dest, StringBuilder body, String subject, Properties props) {
        try {
            Session session = assembleParameters(props);
            InternetAddress[] to = assembleManyAddresses(dest);
            MimeMessage message = assembleMessage(session, to);
            MimeMessage msg = assembleMessageBody(message, subject, body);
            deliverMessage(msg);
            return true;
        } catch (AddressException ex) {
            ex.printStackTrace();
        } catch (MessagingException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Copies the body to a String at once, so later changes to the StringBuilder do not reach the
     * queued message. Offering to a ConcurrentLinkedQueue never blocks, and wake() is called only
     * after the entry is in the queue.
     */
    public void queueMessage(String dest, StringBuilder body, String subject) {
        MessageEntry entry = new MessageEntry();
        entry.setDestination(dest);
        entry.setMessage(body.toString());
        entry.setSubject(subject);
        mailQ.offer(entry);
        QUEUE_SENDER.wake();
    }
    public static boolean running = true;

    /**
     * Delegates with the bean's own properties, so unlike the three-argument sendMessage it builds
     * a fresh Session through Session.getInstance.
     */
    public boolean sendHTMLMessage(String dest, StringBuilder htmlbody, String subject) {
        return sendHTMLMessage(dest, htmlbody, subject, properties);
    }
    
    /**
     * Only mainDest goes in To, and every entry in blindCopies goes in Bcc. Any blind-copy address
     * that cannot be parsed throws AddressException, and the whole send returns false.
     */
    public boolean sendHTMLMessageWithBlindCopy(String mainDest, List<String> blindCopies, StringBuilder htmlbody, String subject, Properties props) {
        try {

            Session session = assembleParameters(props);

            InternetAddress[] mainAddress = {new InternetAddress(mainDest)};

            InternetAddress[] blindCopiesArr = new InternetAddress[blindCopies.size()];

            int i = 0;
            for (String bCopies : blindCopies) {
                blindCopiesArr[i] = new InternetAddress(bCopies);
                i++;
            }

            MimeMessage message = assembleMessageAndBlindCopy(session, mainAddress, blindCopiesArr);
            message.setSubject(subject);

            // ByteArrayDataSource can throw IOException while turning the text into bytes, hence
            // the extra catch; the body goes out with the text/html type.
            message.setDataHandler(new DataHandler(new ByteArrayDataSource(htmlbody.toString(), "text/html")));
            deliverMessage(message);
            log.info("Emails Sent Successfully");
            return true;
        } catch (AddressException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MessagingException ex) {
            ex.printStackTrace();
        }
        return false;
    }
    
    public boolean sendHTMLMessage(String dest, StringBuilder htmlbody, String subject, Properties props) {
        try {
            Session session = assembleParameters(props);
            InternetAddress[] to = assembleAddresses(dest);
            MimeMessage message = assembleMessage(session, to);
            message.setSubject(subject);
            message.setDataHandler(new DataHandler(new ByteArrayDataSource(htmlbody.toString(), "text/html")));
            deliverMessage(message);
            log.info("Email Sent Successfully");
            return true;
        } catch (AddressException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MessagingException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Differs from sendHTMLMessage only in splitting and filtering dest, as sendMessageToMany
     * does; success is printed to standard output instead of logged.
     */
    public boolean sendHTMLMessageToMany(String dest, StringBuilder htmlbody, String subject, Properties props) {
        try {
            Session session = assembleParameters(props);
            InternetAddress[] to = assembleManyAddresses(dest);
            MimeMessage message = assembleMessage(session, to);
            message.setSubject(subject);
            message.setDataHandler(new DataHandler(new ByteArrayDataSource(htmlbody.toString(), "text/html")));
            deliverMessage(message);
            System.out.println("Email Sent Successfully");
            return true;
        } catch (AddressException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MessagingException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Session.getInstance builds a new session on each call, so the props passed in are always
     * the ones used.
     */
    private Session assembleParameters(Properties props) {
        // The authenticator reads username and password from these same props, so they must hold
        // both keys when the server asks for login.
        Authenticator auth = new SMTPAuthenticator(props);
        Session session = Session.getInstance(props, auth);
        session.setDebug(false);
        return session;
    }

    /**
     * Writes the host and mail.smtp.auth into the JVM-wide system properties object, which the
     * rest of the process also sees. Properties rejects a null value, so the bean's properties
     * must hold mail.smtp.host. Session.getDefaultInstance creates one shared session on its first
     * call and returns that same session on later calls.
     */
    private Session assembleParameters() {
        Properties props = System.getProperties();
        props.put("mail.smtp.host", properties.get("mail.smtp.host"));
        props.put("mail.smtp.auth", "true");
        Authenticator auth = new SMTPAuthenticator(this.properties);
        Session session = Session.getDefaultInstance(props, auth);
        session.setDebug(false);
        return session;
    }

    /**
     * Static nested class; it keeps only the Properties it was given and reads them when the
     * session asks for credentials, not at construction.
     */
    static private class SMTPAuthenticator extends Authenticator {

        private Properties properties;

        public SMTPAuthenticator(Properties properties) {
            this.properties = properties;
        }

        public PasswordAuthentication getPasswordAuthentication() {
            // Values are cast to String, and a missing key yields a null user name or password.
            String username = (String) properties.get("username");
            String password = (String) properties.get("password");
            return new PasswordAuthentication(username, password);
        }
    }

    ;
	/**
	 * Parses the whole string as one address; any AddressException reaches the calling send
	 * method, which returns false.
	 */
	private InternetAddress[] assembleAddresses(String to) throws AddressException {
        InternetAddress[] address = {new InternetAddress(to)};
        return address;
    }
    /**
     * Set once when the class loads: readRegex runs a single time, and its result is compiled once
     * and shared by all instances.
     */
    private final static String EMAIL_REGEX = readRegex();
    private final static Pattern EMAIL_PATTERN = Pattern.compile(EMAIL_REGEX);
    private static String TELL_A_FRIEND;

    /**
     * Joins the lines of the emailregex resource beside this class with no separator, so a pattern
     * split over lines must break where no character belongs. The built-in pattern is returned
     * only when reading raises an IOException.
     */
    public static String readRegex() {
        try {
            StringBuffer buf = new StringBuffer();
            BufferedReader read = new BufferedReader(new InputStreamReader(MailBean.class.getResourceAsStream("emailregex")));
            String readl = "";
            while ((readl = read.readLine()) != null) {
                buf.append(readl);
            }
            return buf.toString();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[_A-Za-z0-9-]+)";
    }

    private InternetAddress[] assembleManyAddresses(String to) throws AddressException {
        String[] adds = to.split(";");
        List<String> purged = new ArrayList<String>();
        for (int i = 0; i < adds.length; i++) {
            String string = adds[i].trim();
            if (EMAIL_PATTERN.matcher(string).find()) {
                purged.add(string);
            }
        }
        String[] purgedAdds = purged.toArray(new String[0]);
        InternetAddress[] address = new InternetAddress[purgedAdds.length];
        for (int i = 0; i < purgedAdds.length; i++) {
            String string = purgedAdds[i].trim();
            address[i] = new InternetAddress(string);
        }
        return address;
    }

    /**
     * When mailFromAddress is non-empty, From is that address with senderName as its display name;
     * otherwise From comes from the from.address property.
     */
    private MimeMessage assembleMessage(Session session, InternetAddress[] dests) throws AddressException, MessagingException {
        MimeMessage msg = new MimeMessage(session);

        if (this.getMailFromAddress() != null && !this.getMailFromAddress().equalsIgnoreCase("")) {
            InternetAddress sender = new InternetAddress();
            sender.setAddress(this.getMailFromAddress());
            // A failure to encode the display name is ignored, and the message still goes out with
            // this From address.
            try {
                sender.setPersonal(this.getSenderName());
            } catch (UnsupportedEncodingException ex) {
            }
            msg.setFrom(sender);
        } else {
            msg.setFrom(new InternetAddress((String) this.properties.get("from.address")));
        }
        msg.setSentDate(new Date());
        // Replies go to the sender chosen above.
        msg.setReplyTo(msg.getFrom());
        msg.setRecipients(Message.RecipientType.TO, dests);
        return msg;
    }
    
    /**
     * Uses the same From, date and Reply-To logic as assembleMessage, and adds the Bcc list.
     */
    private MimeMessage assembleMessageAndBlindCopy(Session session, InternetAddress[] pDests, InternetAddress[] pBlindCopy) throws AddressException, MessagingException {
        MimeMessage msg = new MimeMessage(session);

        if (this.getMailFromAddress() != null && !this.getMailFromAddress().equalsIgnoreCase("")) {
            InternetAddress sender = new InternetAddress();
            sender.setAddress(this.getMailFromAddress());
            try {
                sender.setPersonal(this.getSenderName());
            } catch (UnsupportedEncodingException ex) {
            }
            msg.setFrom(sender);
        } else {
            msg.setFrom(new InternetAddress((String) this.properties.get("from.address")));
        }
        msg.setSentDate(new Date());
        msg.setReplyTo(msg.getFrom());
        msg.setRecipients(Message.RecipientType.TO, pDests);
        msg.setRecipients(Message.RecipientType.BCC, pBlindCopy);
        
        return msg;
    }

    private MimeMessage assembleMessageBody(MimeMessage msg, String subject, StringBuilder buf) throws MessagingException {
        // setText sends the body as text/plain.
        msg.setText(buf.toString());
        msg.setSubject(subject);
        return msg;
    }

    /**
     * The attachment's name is taken from the File through FileDataSource, and the body text goes
     * first. The sent date is set again here, replacing the one from assembleMessage with a
     * slightly later time.
     */
    private MimeMessage assembleMessageBody(MimeMessage msg, String subject, File toSend, String body) throws MessagingException {
        msg.setSubject(subject);
        MimeBodyPart mbp1 = new MimeBodyPart();
        mbp1.setText(body);
        MimeBodyPart mbp2 = new MimeBodyPart();
        FileDataSource fds = new FileDataSource(toSend);
        mbp2.setDataHandler(new DataHandler(fds));
        mbp2.setFileName(fds.getName());
        Multipart mp = new MimeMultipart();
        mp.addBodyPart(mbp1);
        mp.addBodyPart(mbp2);
        msg.setContent(mp);
        msg.setSentDate(new Date());
        return msg;
    }

    private void deliverMessage(MimeMessage msg) throws MessagingException {
        // keep the SMTP password out of the log
        Object shownSettings = properties;
        if (properties != null) {
            Properties masked = new Properties();
            masked.putAll(properties);
            masked.remove("password");
            shownSettings = masked;
        }
        Global.log(this, "Mail Settings: " + shownSettings);
        // The message already carries its Session, so sending uses that session's settings, not
        // the masked copy.
        Transport.send(msg);
    }

    /**
     * Caches the template in a static field shared by all instances. A null or empty cache
     * triggers a read, so an empty template is read again on every call. Each line ends with
     * "\r\n"; if reading fails part way, the lines read so far are cached.
     */
    public final String composeTellAFriend() {
        if (TELL_A_FRIEND != null && !TELL_A_FRIEND.equals("")) {
            return TELL_A_FRIEND;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader((getClass().getResourceAsStream("registration_message_1.html"))));
        StringBuffer buffer = new StringBuffer();
        String r = "";
        try {
            while ((r = reader.readLine()) != null) {
                buffer.append(r).append("\r\n");
            }
        } catch (IOException ex) {
            log.error("Could not Read Email Registration Template", ex);
        } finally {
            try {
                reader.close();
            } catch (IOException ex) {
                log.error("", ex);
            }
            reader = null;
        }

        TELL_A_FRIEND = buffer.toString();
        return TELL_A_FRIEND;
    }

    /**
     * Manual demonstration: reads a file line by line, joining the lines with no separator. It
     * sends that text as the body, with the same file attached under another name.
     */
    public static void main(String[] args) throws IOException {
        Properties properties = new java.util.Properties();
        properties.putAll(System.getProperties());
        properties.put("mail.smtp.host", "mailhost.example");
        properties.put("username", "USERNAME");
        properties.put("password", "PASSWORD");
        properties.put("mail.smtp.auth", "true");
        properties.put("from.address", "agent@mailhost.example");
        MailBean bean = new MailBean(properties);
        bean.setSenderName("Sender");
        bean.setMailFromAddress("info@mailhost.example");
        File file = new File("C:/Users/admin/lines.txt");
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
        String read = "";
        StringBuilder buf = new StringBuilder();
        while ((read = reader.readLine()) != null) {
            buf.append(read);
        }
        bean.sendMessage("recipient@mailhost.example", buf, "Another Codes", properties, file, "Codes.xls");


    }
}
