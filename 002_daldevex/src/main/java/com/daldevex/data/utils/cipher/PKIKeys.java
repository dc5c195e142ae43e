/*
 * Holds an RSA key pair both as key objects and as strings made by ObjectHexUtils from their
 * encoded forms, either generated fresh or rebuilt from such strings. The key objects drive
 * encryption with the public key, decryption with the private key, and MD5withRSA signing and
 * verifying. Ciphertexts and signatures are exchanged in the same string form. Equality and
 * hashing look only at the two strings, so a rebuilt instance equals the one whose strings it was
 * given.
 */
package com.daldevex.data.utils.cipher;

import com.daldevex.data.utils.hex.ObjectHexUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.UUID;

import javax.crypto.Cipher;

public class PKIKeys {

    /**
     * These hold the PKCS#8 private and X.509 public encodings in string form; equals, hashCode
     * and the string constructor use them.
     */
    private final String privateKey, publicKey;
    private final PublicKey pubKeyObj;
    private final PrivateKey prvKeyObj;

    /**
     * Algorithm used to generate public and private keys.
     */
    private static final String ALGORITHM = "RSA";

    public String getPrivateKey() {
        return privateKey;
    }

    /**
     * Demonstrates the round trip: the second instance, rebuilt from the first's strings, prints
     * true for equals.
     */
    public static void main(String[] args) {
        try {
            PKIKeys kk = new PKIKeys();
            System.out.println(kk.getPrivateKey().length() + " : " + kk.getPrivateKey());
            System.out.println(kk.getPublicKey().length() + " : " + kk.getPublicKey());
            PKIKeys kk2 = new PKIKeys(kk.getPrivateKey(), kk.getPublicKey());
            System.out.println(kk2.equals(kk));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public String getPublicKey() {
        return publicKey;
    }

    /**
     * Returns the same string as getPublicKey.
     */
    public String getKobobit() {
        return this.publicKey;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 71 * hash + (this.privateKey != null ? this.privateKey.hashCode() : 0);
        hash = 71 * hash + (this.publicKey != null ? this.publicKey.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final PKIKeys other = (PKIKeys) obj;
        if ((this.privateKey == null) ? (other.privateKey != null) : !this.privateKey.equals(other.privateKey)) {
            return false;
        }
        if ((this.publicKey == null) ? (other.publicKey != null) : !this.publicKey.equals(other.publicKey)) {
            return false;
        }
        return true;
    }

    public PKIKeys() throws Exception {
        KeyPairGenerator keyGen = KeyPairGenerator.getInstance(ALGORITHM);
        // The SUN provider must be present or getInstance throws; the generated pair is 2048 bits.
        SecureRandom random = SecureRandom.getInstance("SHA1PRNG", "SUN");
        keyGen.initialize(2048, random);
        KeyPair pair = keyGen.generateKeyPair();
        this.prvKeyObj = pair.getPrivate();
        this.pubKeyObj = pair.getPublic();
        byte[] pubkey = this.pubKeyObj.getEncoded();
        this.publicKey = ObjectHexUtils.binHexaData(pubkey);
        byte[] prvKey = this.prvKeyObj.getEncoded();
        this.privateKey = ObjectHexUtils.binHexaData(prvKey);
    }

    /**
     * Nothing here checks that the two keys belong together, but isPair can test that after
     * construction. Encodings that are not valid RSA keys make the key factory throw.
     */
    public PKIKeys(String privateKey, String publicKey) throws Exception {
        this.privateKey = privateKey;
        this.publicKey = publicKey;
        byte[] prvKeyEncoded = ObjectHexUtils.decodeHexToBin(privateKey);
        byte[] pubKeyEncoded = ObjectHexUtils.decodeHexToBin(publicKey);
        /* Generate public key. */
        X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(pubKeyEncoded);

        /* Generate private key. */
        PKCS8EncodedKeySpec prvKeySpec = new PKCS8EncodedKeySpec(prvKeyEncoded);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        this.pubKeyObj = keyFactory.generatePublic(pubKeySpec);
        this.prvKeyObj = keyFactory.generatePrivate(prvKeySpec);
    }

    public boolean isPair() {
        // A random UUID string is encrypted and then decrypted. Any failure in either step makes
        // that step return null, so the check yields false rather than throwing.
        String randomSample = UUID.randomUUID().toString();
        String encrypted = encryptWithPubKey(randomSample);
        String decrypted = decryptWithPriKey(encrypted);
        return randomSample.equals(decrypted);
    }

    public final String encryptWithPubKey(String kobobitClaimReference) {
        byte[] cipherText = null;
        try {
            final Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, pubKeyObj);
            // The text becomes bytes in the platform charset. Input longer than the key allows, or
            // any other failure, is printed and returns null.
            cipherText = cipher.doFinal(kobobitClaimReference.getBytes());
            return ObjectHexUtils.binHexaData(cipherText);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final String decryptWithPriKey(String encrypted) {
        byte[] cipherText = null;
        try {
            final Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, prvKeyObj);
            byte[] pubkey = ObjectHexUtils.decodeHexToBin(encrypted);
            cipherText = cipher.doFinal(pubkey);
            return new String(cipherText);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * data must be the ObjectHexUtils string form of the signed bytes. A signature from
     * signNoteWithPrivate(s) therefore verifies against that form of s's bytes, not against s
     * itself.
     */
    public boolean verifyData(String signature, String data) throws Exception {
        Signature dsa = Signature.getInstance("MD5withRSA");
        dsa.initVerify(pubKeyObj);
        byte[] kbData = ObjectHexUtils.decodeHexToBin(data);
        byte[] signatureBytes = ObjectHexUtils.decodeHexToBin(signature);
        BufferedInputStream bufin = new BufferedInputStream(new ByteArrayInputStream(kbData));
        byte[] buffer = new byte[1024];
        // available() on a byte-array stream reports the bytes left, so this loop feeds all the
        // data to the verifier.
        while (bufin.available() != 0) {
            int len = bufin.read(buffer);
            dsa.update(buffer, 0, len);
        }
        bufin.close();
        boolean verifies = dsa.verify(signatureBytes);
        System.out.println("signature verifies: " + verifies);
        return verifies;
    }

    public String signNoteWithPrivate(String signaturePlain) throws Exception {
        Signature dsa = Signature.getInstance("MD5withRSA");
        dsa.initSign(prvKeyObj);
        BufferedInputStream bufin = new BufferedInputStream(new ByteArrayInputStream(signaturePlain.getBytes()));
        byte[] buffer = new byte[1024];
        int len;
        // Reads until read returns -1, feeding every byte of the text, in the platform charset, to
        // the signer; the signature comes back in string form.
        while ((len = bufin.read(buffer)) >= 0) {
            dsa.update(buffer, 0, len);
        }
        bufin.close();
        /* Now that all the data to be signed has been read in, generate a
         * signature for it.
         */
        byte[] realSig = dsa.sign();
        return ObjectHexUtils.binHexaData(realSig);
    }
}
