/*
 * Converts between strings and hex, and encrypts or decrypts strings with AES under a key derived
 * from a password string. encrypt turns text into bytes, encrypts them and hex-encodes the result,
 * and decrypt reverses those steps, so both sides need the same key string and the same SDK
 * branch. generateKey seeds a SHA1PRNG generator with the password bytes and draws a 256-bit AES
 * key from it.
 */
package com.zaldazo.imopei.utils;

import android.annotation.SuppressLint;
import android.os.Build;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

@SuppressLint("TrulyRandom")
public class AesCrypto {

    private static final String HEX_DIGITS = "0123456789ABCDEF";
    private static final int ANDROID_API_17 = 17;
    private static final int ANDROID_API_24 = 24;

    /**
     * decrypt aes hex string; on API 28 and above the data is returned unchanged
     *
     * @param key  Encryption key
     * @param data Need to decrypt the data
     */
    public static String decrypt(String key, String data) throws Exception {
        if (Build.VERSION.SDK_INT >= 28) {
            return data;
        } else {
            byte[] result = aesDecrypt(generateKey(key.getBytes()), hexToBytes(data));
            return new String(result);
        }
    }

    /**
     * encrypt aes hex string; on API 28 and above the data is returned unchanged
     *
     * @param key  Encryption key
     * @param data Need Encrypted data
     * @return hex string
     */
    public static String encrypt(String key, String data) throws Exception {
        if (Build.VERSION.SDK_INT >= 28) {
            return data;
        } else {
            byte[] result = aesEncrypt(generateKey(key.getBytes()), data.getBytes());
            return bytesToHex(result);
        }
    }

    /**
     * @return String (hex)
     */
    public static String stringToHex(String data) {
        return bytesToHex(data.getBytes());
    }

    public static String hexToString(String data) {
        return new String(hexToBytes(data));
    }

    /**
     * Reads two characters per byte and ignores a trailing odd character: "0A1" has length 3, so
     * index is 1 and the result is the single byte 0x0A. Integer.valueOf("FF", 16) is 255 and
     * byteValue turns it into -1; a non-hex pair throws NumberFormatException.
     */
    public static byte[] hexToBytes(String hex) {
        int index = hex.length() / 2;
        byte[] result = new byte[index];
        for (int i = 0; i < index; i++) {
            int j = i * 2;
            String byteString = hex.substring(j, j + 2);
            result[i] = Integer.valueOf(byteString, 16).byteValue();
        }
        return result;
    }

    public static String bytesToHex(byte[] bytes) {
        // A null array yields an empty string rather than an exception.
        if (bytes == null) return "";
        StringBuffer hexString = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++)
            appendHexByte(hexString, bytes[i]);

        return hexString.toString();
    }

    /**
     * Masking after the shift removes sign extension: for b = -1, b >> 4 is still -1, and & 0xF
     * gives 15, so the byte prints as "FF".
     */
    private static void appendHexByte(StringBuffer buffer, byte b) {
        buffer.append(HEX_DIGITS.charAt((b >> 4) & 0xF));
        buffer.append(HEX_DIGITS.charAt((b) & 0xF));
    }

    private static byte[] aesEncrypt(byte[] key, byte[] cleartext)
            throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        // The transformation names only the algorithm, so mode and padding are the provider's
        // defaults, and aesDecrypt must resolve to the same ones.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(cleartext);
    }

    private static byte[] aesDecrypt(byte[] key, byte[] encrypted)
            throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher.doFinal(encrypted);
    }

    @SuppressLint("TrulyRandom")
    private static byte[] generateKey(byte[] password) throws Exception {
        KeyGenerator keyGen = KeyGenerator.getInstance("AES");
        SecureRandom random;
        // The SHA1PRNG provider depends on the SDK level: a CryptoProvider instance from 24 on,
        // the provider named "Crypto" from 17 to 23, and the default lookup below 17.
        if (Build.VERSION.SDK_INT >= ANDROID_API_17) {
            if (Build.VERSION.SDK_INT >= ANDROID_API_24) {
                random = SecureRandom.getInstance("SHA1PRNG", new CryptoProvider());
            } else {
                random = SecureRandom.getInstance("SHA1PRNG", "Crypto");
            }
        } else {
            random = SecureRandom.getInstance("SHA1PRNG");
        }

        // 依据种子重新设置随机数
        random.setSeed(password);


        keyGen.init(256, random);
        return keyGen.generateKey().getEncoded();
    }

    public static String getDefaultKey() {
        return KeyProvider.getKey();
    }
}
