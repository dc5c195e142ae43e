/*
 * Experiments with smart-card access and RSA key handling, each in its own static entry point.
 * maincard waits for a card on the first terminal and prints its protocol and ATR as hex. mained
 * round-trips two bytes through raw RSA on the BouncyCastle provider with fixed small keys. main
 * generates a 1024-bit pair, rebuilds the public key from its exponent and modulus, reparses the
 * encodings with JDK-internal sun.security classes, and encrypts with one rebuilt key and decrypts
 * with the other. The entry points share no state, and each prints the stack trace of any
 * exception it catches.
 */
package com.daldevex.data.utils.cipher;

import com.daldevex.data.utils.hex.ObjectHexUtils;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.smartcardio.ATR;
import javax.smartcardio.Card;
import javax.smartcardio.CardException;
import javax.smartcardio.CardTerminal;
import javax.smartcardio.CardTerminals;
import javax.smartcardio.TerminalFactory;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import sun.security.rsa.RSAPrivateKeyImpl;
import sun.security.rsa.RSAPublicKeyImpl;
import sun.security.util.DerValue;

public class SmartCard {

	/** Waits for a card on the first terminal and prints its protocol and ATR.
	 * @param args */
	public static void maincard(String[] args) {
		try {

			TerminalFactory tm = TerminalFactory.getDefault();
			System.out.println(tm.terminals().list());

			CardTerminals terms = tm.terminals();
			List<CardTerminal> cardTermList = terms.list();
			// With no terminal attached, get(0) throws IndexOutOfBoundsException, which the
			// CardException handler does not catch.
			CardTerminal cardTerm = cardTermList.get(0);

			System.out.println("Waiting for a card...");
			// Blocks for up to 12000 ms, that is 12 seconds, and returns false on timeout.
			boolean iscardIn = cardTerm.waitForCardPresent(12000);
			System.out.println("Card Found?...." + iscardIn);
			if (iscardIn) {
				// "*" lets the terminal choose whichever protocol the card supports.
				Card card = cardTerm.connect("*");
				String protocol = card.getProtocol();
				ATR atr = card.getATR();
				System.out.println("Protocol: " + protocol);
				byte[] rtrbyte = atr.getBytes();
				System.out.println("ATR: " + ObjectHexUtils.encodeBinToHex(rtrbyte));
				// Historical bytes are the card-specific tail of the ATR, so this prints a subset
				// of the line above.
				System.out.println("ATR 2: " + ObjectHexUtils.encodeBinToHex(atr.getHistoricalBytes()));
			}
		}
		catch (CardException cardException) {
			cardException.printStackTrace();
		}

	}

	public static void mained(String[] args) {
		try {
			// Registering the provider is what lets the "BC" lookups below resolve; without it
			// they throw NoSuchProviderException.
			Security.addProvider(new BouncyCastleProvider());
			byte[] input = new byte[] { (byte) 0xbe, (byte) 0xef };
			// With NoPadding the input is read as one big integer and must be smaller than the
			// modulus; 0xbeef is.
			Cipher cipher = Cipher.getInstance("RSA/None/NoPadding", "BC");
			KeyFactory keyFactory = KeyFactory.getInstance("RSA", "BC");

			// Construct the RSA keys

			RSAPublicKeySpec pubKeySpec = new RSAPublicKeySpec(new BigInteger("1207d81b", 16), new BigInteger("11", 16));
			// Both specs share one modulus, the product of the primes 401b and 4801, and the private
			// exponent is the inverse of 11 over it, so decryption inverts encryption.
			RSAPrivateKeySpec privKeySpec = new RSAPrivateKeySpec(new BigInteger("1207d81b", 16), new BigInteger("baa60f1", 16));

			RSAPublicKey pubKey = (RSAPublicKey) keyFactory.generatePublic(pubKeySpec);
			RSAPrivateKey privKey = (RSAPrivateKey) keyFactory.generatePrivate(privKeySpec);

			cipher.init(Cipher.ENCRYPT_MODE, pubKey);
			byte[] cipherText = cipher.doFinal(input);
			// The ciphertext is arbitrary bytes, so decoding it with the platform charset may
			// print unreadable characters.
			System.out.println("cipher: " + new String(cipherText));

			cipher.init(Cipher.DECRYPT_MODE, privKey);
			byte[] plainText = cipher.doFinal(cipherText);
			System.out.println("plain : " + new String(plainText));
		}
		catch (Exception noSuchAlgorithmException) {
			noSuchAlgorithmException.printStackTrace();
		}

	}

	/**
	 * Takes the exponent first and the modulus second, the reverse of the RSAPublicKeySpec
	 * constructor, and uses the default provider.
	 */
	public static RSAPublicKey bigIntegerToPublicKey(BigInteger e, BigInteger m) throws NoSuchAlgorithmException, InvalidKeySpecException {

		RSAPublicKeySpec keySpec = new RSAPublicKeySpec(m, e);
		KeyFactory fact = KeyFactory.getInstance("RSA");
		RSAPublicKey pubKey = (RSAPublicKey) fact.generatePublic(keySpec);

		return pubKey;

	}

	/**
	 * Same argument order as bigIntegerToPublicKey, with e being the private exponent.
	 */
	public static RSAPrivateKey bigIntegerToPrivateKey(BigInteger e, BigInteger m) throws NoSuchAlgorithmException, InvalidKeySpecException {

		RSAPrivateKeySpec keySpec = new RSAPrivateKeySpec(m, e);
		KeyFactory fact = KeyFactory.getInstance("RSA");
		RSAPrivateKey privKey = (RSAPrivateKey) fact.generatePrivate(keySpec);

		return privKey;

	}

	public static void main(String[] args) {
		try {

			KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");

			// left self-seeded so the generated key is not predictable
			SecureRandom random = SecureRandom.getInstance("SHA1PRNG", "SUN");

			keyGen.initialize(1024, random);

			KeyPair pair = keyGen.generateKeyPair();
			RSAPrivateKey priv = (RSAPrivateKey) pair.getPrivate();
			RSAPublicKey pub = (RSAPublicKey) pair.getPublic();
			System.out.println(priv.getClass().getName());
			System.out.println(pub.getClass().getName());

			// getEncoded gives the DER encoding, so these print the byte lengths of the encoded
			// keys, not the key size.
			System.out.println("Priv Key Length: " + priv.getEncoded().length);
			System.out.println("Pub Key Length: " + pub.getEncoded().length);
			System.out.println("Pub Exponent: " + pub.getPublicExponent());
			System.out.println("Pub Modulo : " + pub.getModulus());
			System.out.println("Priv Exponent: " + priv.getPrivateExponent());
			System.out.println("Priv Modulo : " + priv.getModulus());

			RSAPublicKey rkey = bigIntegerToPublicKey(pub.getPublicExponent(), pub.getModulus());

			System.out.println(priv.getFormat());

			// Rebuilds a private key from its PKCS#8 bytes; this copy, not priv, does the
			// decryption below.
			PrivateKey ppk = RSAPrivateKeyImpl.parseKey(priv.getEncoded());
			// Converts the public key's DER bytes to hex and back before parsing, so parsing
			// succeeds only if that hex round trip preserves them.
			RSAPublicKeyImpl.parse(new DerValue(ObjectHexUtils.decodeHexToBin(ObjectHexUtils.binHexaData(pub
					.getEncoded()))));

			byte[] input = "This is my password dggsd sd gdsfg dsg ds gsd gds g ds gds fg sd gsd fg sdf gds g dsf gds g dsfg ds gds g ds gds g dsg df"
					.getBytes();
			byte[] input2 = "This is my acc no".getBytes();
			// Plain "RSA" takes the provider's default mode and padding, which caps how many bytes
			// one doFinal can take.
			Cipher cipher = Cipher.getInstance("RSA");
			// The 7-byte key gives Blowfish a 56-bit key.
			SecretKeySpec skeySpecBlowfish = new SecretKeySpec("1234567".getBytes(), "Blowfish");
			Cipher cipher2Blowfish = Cipher.getInstance("Blowfish");
			cipher2Blowfish.init(Cipher.ENCRYPT_MODE, skeySpecBlowfish);
			byte[] enc = cipher2Blowfish.doFinal(input);
			System.out.println("Enc Data: " + ObjectHexUtils.binHexaData(enc));

			// encrypt using the rebuilt public key
			cipher.init(Cipher.ENCRYPT_MODE, rkey);
			// doFinal resets the cipher to its init state, so both messages are encrypted
			// independently under rkey.
			byte[] cipherText = cipher.doFinal("1234567".getBytes());
			byte[] cipherText2 = cipher.doFinal(input2);

			System.out.println("cipher: " + ObjectHexUtils.binHexaData(cipherText));
			System.out.println("cipher2 : " + ObjectHexUtils.binHexaData(cipherText2));

			cipher.init(Cipher.DECRYPT_MODE, ppk);
			// Decrypts only the first ciphertext, so plainText should read "1234567".
			byte[] plainText = cipher.doFinal(cipherText);

			System.out.println("plain : " + new String(plainText));

		}
		catch (Exception noSuchAlgorithmException) {
			noSuchAlgorithmException.printStackTrace();
		}

	}
}
