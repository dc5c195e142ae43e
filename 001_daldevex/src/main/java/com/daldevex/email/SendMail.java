/*
 * Sends email through JavaMail using settings from the Mailer resource bundle: SMTP host,
 * credentials, sender address, and a default subject and body. Each public send method runs the
 * same chain on the shared MAILER instance: build a Session, parse the recipients, create a
 * message with the bundle's from address, fill in the subject and body, then hand it to Transport.
 * Methods that take a Properties build a fresh session from it and report success as a boolean.
 * The others use the JVM default session and only log failures. queueMessage instead puts a
 * MessageEntry on a concurrent queue and wakes QUEUE_SENDER, and composeTellAFriend loads an HTML
 * template from the classpath and caches it.
 */
package com.daldevex.email;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.ResourceBundle;
import java.util.regex.Pattern;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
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

public class SendMail {

	/**
	 * Loaded once when the class initializes. Each key read below (mail.smtp.host, username,
	 * password, from.address, subject, body) must exist, or getString throws
	 * MissingResourceException when that path runs.
	 */
	public static final ResourceBundle rb = ResourceBundle.getBundle("com/daldevex/email/Mailer");
	private static final Logger log = LoggerFactory.getLogger(SendMail.class.getName());
	/**
	 * Single private instance the static methods use to reach the instance helpers; it holds no
	 * state of its own.
	 */
	private static final SendMail MAILER = new SendMail();

	private SendMail() {
	}

	/**
	 * Entries are added only by queueMessage, and sent by QUEUE_SENDER while running is set.
	 */
	private static final Queue<MessageEntry> mailQ = new ConcurrentLinkedQueue<MessageEntry>();
	/**
	 * The lambda reads the static running field on each call rather than capturing a value, so
	 * later changes to running are visible through it.
	 */
	private static final MailQueueSender QUEUE_SENDER = new MailQueueSender(mailQ, () -> SendMail.running);

	/**
	 * Snapshot of one queued mail. The body is held as a String, so the caller's StringBuffer can
	 * change after queueing without altering what is sent.
	 */
	private static class MessageEntry implements Serializable, Runnable {

		private String destination;
		private String message;
		private String subject;
		private String type;

		public MessageEntry() {
		}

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

		/** Sends this entry with the bundle's settings. */
		@Override
		public void run() {
			// Goes through the three-argument sendMessage, so a queued mail uses the default
			// session, and a failure is only printed and logged, never reported back.
			sendMessage(destination, new StringBuffer(message), subject);
		}
	}

	/**
	 * Attaches the file and takes the subject and text body from the bundle's subject and body
	 * keys. Errors are logged and swallowed, so the caller cannot tell whether delivery succeeded.
	 */
	public static void sendFile(String dest, File file) {
		try {
			Session session = MAILER.assembleParameters();
			InternetAddress[] to = MAILER.assembleAddresses(dest);
			MimeMessage message = MAILER.assembleMessage(session, to);
			String subject = rb.getString("subject");
			String body = rb.getString("body");
			MimeMessage msg = MAILER.assembleMessageBody(message, subject, file, body);
			MAILER.deliverMessage(msg);
		} catch (AddressException ex) {
			log.error("Could not send Email with file", ex);
		} catch (MessagingException ex) {
			log.error("Could not send Email with file", ex);
		}
	}

	/**
	 * Plain-text send over the default session built from system properties. Exceptions are
	 * printed and logged but not rethrown, and nothing is returned.
	 */
	public static void sendMessage(String dest, StringBuffer body, String subject) {
		try {
			Session session = MAILER.assembleParameters();
			InternetAddress[] to = MAILER.assembleAddresses(dest);
			MimeMessage message = MAILER.assembleMessage(session, to);
			MimeMessage msg = MAILER.assembleMessageBody(message, subject, body);
			MAILER.deliverMessage(msg);
		} catch (AddressException ex) {
			ex.printStackTrace();
			log.error("Could not send Email", ex);
		} catch (MessagingException ex) {
			ex.printStackTrace();
			log.error("Could not send Email", ex);
		}
	}

	/**
	 * Same chain as the three-argument version, but the session comes from props, which must carry
	 * the SMTP host and related settings. Returns true only when Transport.send completed without
	 * throwing.
	 */
	public static boolean sendMessage(String dest, StringBuffer body, String subject, Properties props) {
		try {
			Session session = MAILER.assembleParameters(props);
			InternetAddress[] to = MAILER.assembleAddresses(dest);
			MimeMessage message = MAILER.assembleMessage(session, to);
			MimeMessage msg = MAILER.assembleMessageBody(message, subject, body);
			MAILER.deliverMessage(msg);
			return true;
		} catch (AddressException ex) {
			ex.printStackTrace();
			log.error("Could not send Email", ex);
		} catch (MessagingException ex) {
			ex.printStackTrace();
			log.error("Could not send Email", ex);
		}
		return false;
	}

	/**
	 * Accepts several recipients separated by semicolons. Entries failing the pattern check are
	 * dropped before parsing, and the method still returns true when some were discarded.
	 */
	public static boolean sendMessageToMany(String dest, StringBuffer body, String subject, Properties props) {
		try {
			Session session = MAILER.assembleParameters(props);
			InternetAddress[] to = MAILER.assembleManyAddresses(dest);
			MimeMessage message = MAILER.assembleMessage(session, to);
			MimeMessage msg = MAILER.assembleMessageBody(message, subject, body);
			MAILER.deliverMessage(msg);
			return true;
		} catch (AddressException ex) {
			ex.printStackTrace();
			log.error("Could not send Email", ex);
		} catch (MessagingException ex) {
			ex.printStackTrace();
			log.error("Could not send Email", ex);
		}
		return false;
	}

	/**
	 * Copies the body to a String immediately, enqueues the entry and wakes QUEUE_SENDER. The call
	 * returns before anything is sent and reports no delivery result.
	 */
	public static void queueMessage(String dest, StringBuffer body, String subject) {
		MessageEntry entry = new MessageEntry();
		entry.setDestination(dest);
		entry.setMessage(body.toString());
		entry.setSubject(subject);
		mailQ.offer(entry);
		QUEUE_SENDER.wake();
	}

	
	/**
	 * Static fields initialize in textual order, so this true is assigned after QUEUE_SENDER has
	 * been constructed. The supplier handed to it reads whatever value this field holds at each
	 * call.
	 */
	public static boolean running = true;
	
	private static final String EMAIL_REGEX = "(\\w+)@([\\w-]+\\.)([\\w-]+)(\\.[\\w-]+)*";

	/**
	 * Sends htmlbody as a single text/html part rather than going through assembleMessageBody. The
	 * IOException comes from building the ByteArrayDataSource and, like the mail errors, leads to
	 * false.
	 */
	public static boolean sendHTMLMessage(String dest, StringBuffer htmlbody, String subject, Properties props) {
		try {
			Session session = MAILER.assembleParameters(props);
			InternetAddress[] to = MAILER.assembleAddresses(dest);
			MimeMessage message = MAILER.assembleMessage(session, to);
			message.setSubject(subject);
			message.setDataHandler(new DataHandler(new ByteArrayDataSource(htmlbody.toString(), "text/html")));
			MAILER.deliverMessage(message);
			log.info("Email Sent Successfully");
			return true;
		} catch (AddressException ex) {
			ex.printStackTrace();
			log.error("Could not send Email", ex);
		} catch (IOException ex) {
			ex.printStackTrace();
			log.error("Could not send Email", ex);
		} catch (MessagingException ex) {
			ex.printStackTrace();
			log.error("Could not send Email", ex);
		}
		return false;
	}

	/**
	 * HTML counterpart of sendMessageToMany: recipients are split on semicolons and filtered by
	 * the pattern, then one text/html body goes to all of them in TO.
	 */
	public static boolean sendHTMLMessageToMany(String dest, StringBuffer htmlbody, String subject, Properties props) {
		try {
			Session session = MAILER.assembleParameters(props);
			InternetAddress[] to = MAILER.assembleManyAddresses(dest);
			MimeMessage message = MAILER.assembleMessage(session, to);
			message.setSubject(subject);
			message.setDataHandler(new DataHandler(new ByteArrayDataSource(htmlbody.toString(), "text/html")));
			MAILER.deliverMessage(message);
			log.info("Email Sent Successfully");
			return true;
		} catch (AddressException ex) {
			ex.printStackTrace();
			log.error("Could not send Email", ex);
		} catch (IOException ex) {
			ex.printStackTrace();
			log.error("Could not send Email", ex);
		} catch (MessagingException ex) {
			ex.printStackTrace();
			log.error("Could not send Email", ex);
		}
		return false;

	}

	/**
	 * Builds a new session on every call, so the given props take effect each time.
	 */
	private Session assembleParameters(Properties props) {
		Authenticator auth = new SMTPAuthenticator();
		Session session = Session.getInstance(props, auth);
		// With debug on, JavaMail would print the protocol exchange to the console; it stays off
		// here.
		session.setDebug(false);
		return session;
	}

	/**
	 * Writes host and auth into the JVM's system properties, so these keys stay set for the whole
	 * process. This method uses the JVM-wide default session.
	 */
	private Session assembleParameters() {
		// Get the default properties
		Properties props = System.getProperties();

		// Get the host name from configuration
		props.put("mail.smtp.host", rb.getString("mail.smtp.host"));
		// Enables SMTP authentication, so Transport asks SMTPAuthenticator for the bundle
		// credentials.
		props.put("mail.smtp.auth", "true");


		// get the default Session
		Authenticator auth = new SMTPAuthenticator();
		// getDefaultInstance creates the session on its first call and returns that same session
		// afterwards, so later calls reuse the first session.
		Session session = Session.getDefaultInstance(props, auth);
		session.setDebug(false);
		return session;
	}

	/**
	 * Reads the username and password keys from the bundle each time JavaMail asks for
	 * credentials, instead of holding them in fields.
	 */
	private static class SMTPAuthenticator extends javax.mail.Authenticator {

		@Override
		public PasswordAuthentication getPasswordAuthentication() {
			String username = rb.getString("username");
			String password = rb.getString("password");
			return new PasswordAuthentication(username, password);
		}
	}

	private InternetAddress[] assembleAddresses(String to) throws AddressException {
		// Parses dest as exactly one address and throws AddressException if it is malformed.
		// Unlike assembleManyAddresses, there is no splitting or filtering here.
		InternetAddress[] address = {new InternetAddress(to)};
		return address;
	}
	private static final Pattern EMAIL_PATTERN = Pattern.compile(EMAIL_REGEX);
	/**
	 * Cache for composeTellAFriend. It stays null until the first call and is returned directly
	 * once it holds non-empty text.
	 */
	private static String TELL_A_FRIEND;

	private InternetAddress[] assembleManyAddresses(String to) throws AddressException {
		String[] adds = to.split(";");
		//Purge invalid email addresses
		List<String> purged = new ArrayList<String>();
		for (int i = 0; i < adds.length; i++) {
			String string = adds[i].trim();
			// find() accepts a match anywhere, so an entry with extra text around an address
			// passes here. InternetAddress then parses it, and an AddressException aborts the
			// whole send.
			if (EMAIL_PATTERN.matcher(string).find()) {
				purged.add(string);
			}
		}
		String[] purgedAdds = purged.toArray(new String[0]);
		InternetAddress[] address = new InternetAddress[purgedAdds.length];
		for (int i = 0; i < address.length; i++) {
			String string = purgedAdds[i].trim();
			address[i] = new InternetAddress(string);
		}
		return address;
	}

	private MimeMessage assembleMessage(Session session, InternetAddress[] dests) throws AddressException, MessagingException {
		// create a message
		MimeMessage msg = new MimeMessage(session);
		// Every message carries the bundle's from.address as sender. All recipients go in TO, none
		// in CC or BCC.
		msg.setFrom(new InternetAddress(rb.getString("from.address")));
		msg.setRecipients(Message.RecipientType.TO, dests);

		return msg;
	}

	private MimeMessage assembleMessageBody(MimeMessage msg, String subject, StringBuffer buf) throws MessagingException {
		// setText makes a single plain-text body, replacing any content msg held before.
		msg.setText(buf.toString());
		msg.setSubject(subject);
		return msg;
	}

	private MimeMessage assembleMessageBody(MimeMessage msg, String subject, File toSend, String body) throws MessagingException {
		// setting the subject
		msg.setSubject(subject);

		// creating the message body
		MimeBodyPart mbp1 = new MimeBodyPart();
		// The multipart holds the text part first and the attachment second.
		mbp1.setText(body);

		// creating the attachment
		MimeBodyPart mbp2 = new MimeBodyPart();
		FileDataSource fds = new FileDataSource(toSend);
		mbp2.setDataHandler(new DataHandler(fds));
		// The attachment keeps the file's own name, taken from the data source.
		mbp2.setFileName(fds.getName());

		// putting everything together
		Multipart mp = new MimeMultipart();
		mp.addBodyPart(mbp1);
		mp.addBodyPart(mbp2);
		msg.setContent(mp);
		// Stamps the time the message was assembled, not the time Transport delivers it.
		msg.setSentDate(new Date());
		return msg;
	}

	/**
	 * Transport.send saves changes, connects using the session's settings and authenticator, sends
	 * to all recipients and closes the connection. Any failure arrives as MessagingException.
	 */
	private void deliverMessage(MimeMessage msg) throws MessagingException {
		// send the thing off
		Transport.send(msg);
	}

	public static final String composeTellAFriend() {
		// A null or empty cache falls through to reading the resource, so an empty template is
		// re-read on every call.
		if (TELL_A_FRIEND != null && (!TELL_A_FRIEND.equals("")))
				return TELL_A_FRIEND;


		// The resource name is resolved relative to this class's package, com/daldevex/email.
		BufferedReader reader = new BufferedReader(
				new InputStreamReader(MAILER.getClass().getResourceAsStream(
				"registration_message_1.html")));
		// If the resource is missing, getResourceAsStream returns null and the InputStreamReader
		// constructor above throws NullPointerException. The text is decoded with the platform
		// default charset.
		StringBuffer buffer = new StringBuffer();

		String r = "";
		try {

			while ((r = reader.readLine()) != null) {
				// Every line, including the last, is followed by CRLF, so a non-empty template
				// always ends with a line break.
				buffer.append(r).append("\r\n");
			}
		} catch (IOException ex) {
			// After a read failure, the text read so far is still cached and returned.
			log.error("Could not Read Email Registration Template", ex);
		} finally {
			try {
				reader.close();
			} catch (IOException ex) {
				log.error("Error Sending Mail", ex);
			}
			reader = null;
		}

		TELL_A_FRIEND = buffer.toString();
		return TELL_A_FRIEND;
	}

	/**
	 * Manual check: builds a sample HTML table, appends plain text after the closing html tag,
	 * writes host and auth into the system properties and passes them to sendHTMLMessage.
	 */
	public static void main(String[] args) {
		StringBuffer buf = new StringBuffer();
		buf.append( "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\" /><title>Untitled Document</title></head><body><table width=\"300\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\"><tr><td width=\"112\"><div align=\"left\"><h2>Name</h2></div></td><td width=\"181\"><div align=\"left\"><h2>Address</h2> </div></td> </tr><tr><td><div align=\"left\" style=\"background-color:#CCCCCC;\">Jane Sample</div></td><td><div align=\"left\" style=\"background-color:#CCCCCC;\">Sample District</div></td> </tr></table></body></html>");

		buf.append("Hello There");
		
		Properties props = System.getProperties();
		props.put("mail.smtp.host", rb.getString("mail.smtp.host"));
		props.put("mail.smtp.auth", "true");
		sendHTMLMessage("recipient@mail.example", buf, "Testing Nelx", props);

	}
}
