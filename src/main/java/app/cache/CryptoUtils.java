package app.cache;

import android.util.Base64;

import com.nortetor.ip360.utils.AesCrypto;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encryption of what the app sends (account and password, with the server's public key) and
 * decryption of what it is handed (the proxy configuration).
 */
public class CryptoUtils {

    /**
     * Encrypts text with an RSA public key (X.509, Base64) as RSA/ECB/PKCS1Padding; the result is
     * Base64 without line breaks, or null when the key or text is unusable.
     */
    public static String rsaEncrypt(String text, String publicKeyBase64) {
        if (text == null || publicKeyBase64 == null || publicKeyBase64.isEmpty()) {
            return null;
        }
        try {
            byte[] keyBytes = Base64.decode(publicKeyBase64, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Decrypts Base64 AES text (AesCrypto's scheme) with the key; null when it cannot. */
    public static String aesDecrypt(String key, String encryptedBase64) {
        if (key == null || encryptedBase64 == null) {
            return null;
        }
        try {
            return AesCrypto.decryptBase64(encryptedBase64, key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
