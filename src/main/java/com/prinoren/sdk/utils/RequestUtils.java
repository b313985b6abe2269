/*
 * Encrypts request text with AES in ECB mode under the fixed KEY and returns the result as Base64
 * without line breaks.
 */
package com.prinoren.sdk.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class RequestUtils {
    /**
     * 与服务器约定的密钥
     */
    public static final String KEY = "kyzh0sdk0pay0key";

    /**
     * AES/ECB/PKCS5Padding加密, Base64输出
     */
    public static String aesEcb(String content) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // KEY has 16 ASCII characters, so its UTF-8 bytes form an AES-128 key.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
        // PKCS5 padding rounds up to whole 16-byte blocks. 5 bytes of content become 16, shown as
        // 24 Base64 characters, and exactly 16 bytes become 32, shown as 44.
        return Base64.encodeToString(cipher.doFinal(content.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
