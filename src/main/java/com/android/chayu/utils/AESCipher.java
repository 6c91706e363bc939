package com.android.chayu.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 手机号加密(获取短信验证码时使用)：AES/CBC/PKCS5Padding，密钥兼作偏移量，结果 Base64
 */
public class AESCipher {
    /**
     * 密钥(设置)，16 个字符，须与服务端一致
     */
    public static String KEY = "k3T9pQ2xW7mZ4vB8";

    public static String encode(String content) {
        try {
            byte[] key = KEY.getBytes(Charset.forName("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            byte[] encrypted = cipher.doFinal(content.getBytes(Charset.forName("UTF-8")));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            // 标准算法，不会出现
            throw new IllegalStateException(e);
        }
    }
}
