/*
 * Helpers that recover plain text from a password-protected payload, plus Base64 and
 * display-density conversions. decryptString splits the payload, derives the key from the password
 * and salt via deriveKey, then decrypts with the payload's IV. decryptBytes turns byte arrays into
 * strings and delegates to it.
 */
package app.ads;

import android.content.res.Resources;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import util.core.core.StringDecoder;

public class CryptoUtils {
    public static final SecureRandom random;

    static {
        random = new SecureRandom();
    }

    /**
     * Key derivation runs 1000 iterations and asks for a 256-bit key. Any
     * GeneralSecurityException, such as an unsupported algorithm name, is rethrown unchecked.
     */
    public static SecretKey deriveKey(String password, byte[] salt) {
        try {
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance(StringDecoder.decode(-37696784627939L));
            return new SecretKeySpec(secretKeyFactory.generateSecret(new PBEKeySpec(password.toCharArray(), salt, 1000, 256)).getEncoded(), StringDecoder.decode(-37778389006563L));
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    public static int dpToPx(int value, boolean convertToPx) {
        // True multiplies by the system display density and false divides by it. The cast
        // truncates, so 3 at density 2.75 gives 8.25 and then 8, and 350 at density 2.0 gives 700.
        return (int) (convertToPx ? ((float) value) * Resources.getSystem().getDisplayMetrics().density : ((float) value) / Resources.getSystem().getDisplayMetrics().density);
    }

    public static String decryptBytes(byte[] data, byte[] password) {
        // Both arrays become strings with the platform default charset before decoding.
        return decryptString(new String(data), new String(password));
    }

    public static String decryptString(String payload, String password) {
        // The payload holds three Base64 parts: salt, IV and cipher text
        String[] parts = payload.split(StringDecoder.decode(-37469151361251L));
        if (parts.length != 3) {
            throw new IllegalArgumentException(StringDecoder.decode(-37477741295843L));
        }
        byte[] salt = decodeBase64(parts[0]);
        byte[] iv = decodeBase64(parts[1]);
        byte[] cipherText = decodeBase64(parts[2]);
        SecretKey key = deriveKey(password, salt);
        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(-37606590314723L));
            // The IV must be the one from the payload.
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
            return new String(cipher.doFinal(cipherText), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    public static String encodeBase64(byte[] data) {
        // With NO_WRAP the output has no line breaks, and decoding expects the same.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decodeBase64(String value) {
        return Base64.decode(value, Base64.NO_WRAP);
    }
}
