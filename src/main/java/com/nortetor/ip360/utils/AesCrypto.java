/*
 * AES-CBC encryption helpers with PKCS5 padding. The string methods convert between UTF-8 text,
 * UTF-8 key bytes and Base64, then call the byte methods, which all go through crypt. Every call
 * uses the same fixed IV, so encrypting the same text with the same key always gives the same
 * ciphertext, and decryption needs that same IV.
 */
package com.nortetor.ip360.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    private static final String charset = "UTF-8";
    /**
     * Its 16 ASCII characters encode to 16 UTF-8 bytes, which is the IV length AES-CBC requires;
     * any other length makes cipher.init throw InvalidAlgorithmParameterException.
     */
    private static final String iv = "A-16-Byte-String";

    public static byte[] decrypt(byte[] encryptedBytes, byte[] keyBytes)
            throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException {

        // Fails with BadPaddingException when the key or IV differs from the ones used to encrypt,
        // or when the data is corrupt.
        return crypt(encryptedBytes, keyBytes, Cipher.DECRYPT_MODE);

    }

    public static String decryptBase64(String encryptedTextBase64, String key)
            throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException {
        // Base64.DEFAULT decoding skips the line breaks that encodeToString inserts, so input with
        // or without them is accepted.
        byte[] encryptedText = Base64.decode(encryptedTextBase64,
                Base64.DEFAULT);
        // The key is the raw UTF-8 bytes of the string, not a derived hash, so it must encode to
        // 16, 24 or 32 bytes for AES; for example a 16-character ASCII key selects AES-128.
        byte[] keyBytes = key.getBytes(charset);

        byte[] cleartextBytes = decrypt(encryptedText, keyBytes);
        return new String(cleartextBytes, charset);
    }

    public static byte[] encrypt(byte[] originalBytes, byte[] keyBytes)
            throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException {
        return crypt(originalBytes, keyBytes, Cipher.ENCRYPT_MODE);
    }

    public static String encryptBase64(String cleartext, String key)
            throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException {
        byte[] clearTextBytes = cleartext.getBytes(charset);
        byte[] keyBytes = key.getBytes(charset);

        byte[] encrypedBytes = encrypt(clearTextBytes, keyBytes);
        String encrypedTextBase64 = Base64.encodeToString(encrypedBytes,
                Base64.DEFAULT);
        // Base64.DEFAULT wraps its output with newlines, so a 100-byte ciphertext gives 136
        // characters broken over two lines; this strips all whitespace so the result is one line.
        encrypedTextBase64 = encrypedTextBase64
                .replaceAll("[\\s*\t\n\r]", "");
        return encrypedTextBase64;
    }

    private static byte[] crypt(byte[] inBytes, byte[] keyBytes, int opmode)
            throws UnsupportedEncodingException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException {
        // No key derivation is done, so an unsupported key length only fails later, in
        // cipher.init, with InvalidKeyException.
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");

        byte[] byte_iv = iv.getBytes(charset);
        IvParameterSpec vector = new IvParameterSpec(byte_iv);

        // A new Cipher is made on each call, so the static methods share no cipher state between
        // threads.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        cipher.init(opmode, key, vector);

        // Encryption pads to a multiple of 16 bytes, so 20 bytes of input give 32 bytes of output;
        // decryption removes that padding.
        return cipher.doFinal(inBytes);
    }
}
