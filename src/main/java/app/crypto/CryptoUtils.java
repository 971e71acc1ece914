package app.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the login credentials for the server and reads the device-activation reply.
 */
public class CryptoUtils {

    /**
     * Protocol encoding of a credential: the UTF-8 bytes in Base64 on one line; the server reads
     * it back.
     */
    public static String encrypt(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Reads the activation reply. This build holds no activation key, so no reply can be read:
     * every call throws, and the licence check refuses the device.
     */
    public static String decrypt(String cipherText) {
        throw new IllegalStateException("no activation key in this build");
    }
}
