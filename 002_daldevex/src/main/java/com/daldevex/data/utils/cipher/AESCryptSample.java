/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, passing ciphertext as
 * Base64 text. The key comes from generateKeySpec over the key string, and both directions use the
 * instance's IV string. A value therefore decrypts only with the same key and IV it was encrypted
 * with. main encrypts a sample and prints the current time.
 */
package com.daldevex.data.utils.cipher;

import com.daldevex.data.utils.CommonDateUtils;

import java.security.Key;
import java.util.Base64;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCryptSample {

    private String keyString = "YOUR_16_BYTE_KEY";
    private String ivString = "YOUR_16_BYTE_IV_";
    public String getKeyString() {
        return keyString;
    }
    public String getIvString() {
        return ivString;
    }
    /**
     * @param args the command line arguments
     */
    public static void main(String[] args)  throws Exception{
        AESCryptSample se = new AESCryptSample();
        SecretKeySpec skey = se.generateKeySpec(se.getKeyString());
        String encrypted = se.encrypt(skey, "5000");
        System.out.println(encrypted);
        System.out.println(CommonDateUtils.formatDateNG(new Date(), "yyyy-MM-dd'T'HH:mm:ss+SSSSSS"));

    }
    
    
    
    public final SecretKeySpec generateKeySpec(String seed){
        // The string's bytes in the platform charset become the key directly. There must be 16, 24
        // or 32 of them, or cipher init throws InvalidKeyException.
        SecretKeySpec keyt = new SecretKeySpec(seed.getBytes(), "AES");
        return keyt;
    }
    
    public final String encrypt(Key skeySpec, String toEncrypt) throws Exception{
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV must be exactly 16 bytes, the AES block size.
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(ivString.getBytes()));
        byte[] encrypted = cipher.doFinal(toEncrypt.getBytes("UTF-8"));
        return Base64.getEncoder().encodeToString(encrypted);
    }
    
    public final String decrypt(Key skeySpec, String encrypted)throws Exception{
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(ivString.getBytes()));
        byte[] decodedBytes = Base64.getDecoder().decode(encrypted);
        byte[] original = cipher.doFinal(decodedBytes);
        return new String(original, "UTF-8");
    }
    
}
