/*
 * Wraps Blowfish encryption so that setting one side of a value fills in the other, with the
 * OpMode deciding which setter runs the cipher. In ENCRYPT_OP, setNormalString encrypts the text
 * and stores the bytes through setEncryptedString. In DECRYPT_OP, setEncryptedString decrypts the
 * bytes and stores the text through setNormalString. The mode check in each setter stops the two
 * from calling each other endlessly, and a null mode makes either setter throw
 * NullPointerException.
 */
package com.daldevex.data.utils.cipher;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CodeCipher {

private String normalString;
private byte[] encryptedString;
private byte[] rawKey;
private OpMode mode;

    public void setMode(OpMode mode) {
        this.mode = mode;
    }

    public OpMode getMode() {
        return mode;
    }

    public CodeCipher(byte []raw, OpMode _mode) {
        this.setRawKey(raw);
        this.mode = _mode;
    }




	public String getNormalString() {
		return normalString;
	}




	public void setNormalString(String normalString) {
		this.normalString = normalString;
                if(getMode().equals(OpMode.ENCRYPT_OP))
                    setEncryptedString(encryptData(normalString));
	}




	public byte[] getEncryptedString() {
		return encryptedString;
	}




	public void setEncryptedString(byte[] encryptedString) {
		this.encryptedString = encryptedString;
                if(getMode().equals(OpMode.DECRYPT_OP))
                    setNormalString(decryptData(encryptedString));
	}




	public byte [] getRawKey() {
            return rawKey;
	}




	private void setRawKey(byte [] raw) {
            // The array is copied so later changes to the caller's array do not alter the key.
            // getRawKey, by contrast, returns this array itself.
            this.rawKey = Arrays.copyOf(raw, raw.length);
	}

private byte[] encryptData(String normal){
    // A new key spec and cipher are built on every call. The text is turned into bytes in the
    // platform charset.
    SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "Blowfish");
    Cipher cipher = null;
    try {
        cipher = Cipher.getInstance("Blowfish");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(normal.getBytes());
        return encrypted;
    } catch (IllegalBlockSizeException ex) {
        Logger.getLogger("global").log(Level.SEVERE, null, ex);
    } catch (BadPaddingException ex) {
        Logger.getLogger("global").log(Level.SEVERE, null, ex);
    } catch (InvalidKeyException ex) {
        Logger.getLogger("global").log(Level.SEVERE, null, ex);
    } catch (NoSuchPaddingException ex) {
        Logger.getLogger("global").log(Level.SEVERE, null, ex);
    } catch (NoSuchAlgorithmException ex) {
        Logger.getLogger("global").log(Level.SEVERE, null, ex);
    }
    // Reached only after a logged failure; in ENCRYPT_OP this null is then stored as the encrypted
    // value.
    return null;
}
private String decryptData(byte[] data){
    SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "Blowfish");
    Cipher cipher = null;
    try {
        cipher = Cipher.getInstance("Blowfish");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] normal = cipher.doFinal(data);
        // Decoded with the platform charset, matching encryptData's getBytes, so both ends need
        // the same default charset for the text to round-trip.
        return new String(normal);
    } catch (IllegalBlockSizeException ex) {
        Logger.getLogger("global").log(Level.SEVERE, null, ex);
    } catch (BadPaddingException ex) {
        Logger.getLogger("global").log(Level.SEVERE, null, ex);
    } catch (InvalidKeyException ex) {
        Logger.getLogger("global").log(Level.SEVERE, null, ex);
    } catch (NoSuchPaddingException ex) {
        Logger.getLogger("global").log(Level.SEVERE, null, ex);
    } catch (NoSuchAlgorithmException ex) {
        Logger.getLogger("global").log(Level.SEVERE, null, ex);
    }
    return null;
}
    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
    }

    /**
     * Set at construction and changeable through setMode; it only decides which setter triggers
     * the cipher.
     */
    public enum OpMode{
     ENCRYPT_OP,
     DECRYPT_OP   
    }

}
