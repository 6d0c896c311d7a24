package com.nortetor.ip360.utils;

import android.util.Base64;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Digests of evidence files (lower-case hex), and the signed digest of an evidence record.
 */
public class FileHashUtils {

    /** The hex digest of a file's content, or null when it cannot be read. */
    private static String digest(String filePath, String algorithm) {
        if (filePath == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(filePath)) {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
            return hex(md.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** The evidence hash of a file: its SHA-256. */
    public static String getFileHash(String filePath) {
        return digest(filePath, "SHA-256");
    }

    public static String calculateHash(String filePath) {
        return getFileHash(filePath);
    }

    public static String getFileMd5(String filePath) {
        return digest(filePath, "MD5");
    }

    public static String sha256(String filePath) {
        return digest(filePath, "SHA-256");
    }

    public static String SHA256(String filePath) {
        return sha256(filePath);
    }

    public static String sha512(String filePath) {
        return digest(filePath, "SHA-512");
    }

    public static String SHA512(String filePath) {
        return sha512(filePath);
    }

    /**
     * Signs a record: the SHA-256 of text, encrypted with the user's RSA private key (PKCS#8,
     * Base64) as RSA/ECB/PKCS1Padding, in Base64.
     */
    public static String encrypt(String text, String privateKeyBase64) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKeyBase64, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(hex(digest).getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
