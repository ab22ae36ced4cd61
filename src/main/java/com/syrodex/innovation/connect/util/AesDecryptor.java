/*
 * Decrypts a string into UTF-8 text. The input is turned into bytes by StringCodec.decode, then
 * run through AES in ECB mode with PKCS5 padding, keyed by the UTF-8 bytes of
 * FunctionExtKt.getDefaultKey(). The shared INSTANCE holds no state, so calls need no set order.
 */
package com.syrodex.innovation.connect.util;

import com.syrodex.innovation.connect.base.FunctionExtKt;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import u.StringCodec;

import kotlin.jvm.internal.Intrinsics;

public final class AesDecryptor {

    public static final AesDecryptor INSTANCE = new AesDecryptor();

    public final String decrypt(String dataStr, String bodyJson)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {

        // Null arguments fail here, before any key or cipher work.
        Intrinsics.checkNotNullParameter(dataStr, "dataStr");
        Intrinsics.checkNotNullParameter(bodyJson, "bodyJson");

        // Data from the local test server is not encrypted
        if (Intrinsics.areEqual("https://api.example", "http://10.1.1.214:7777")) {
            return dataStr;
        }

        String key = FunctionExtKt.getDefaultKey();

        // 创建一个密钥
        byte[] keyData = key.getBytes(Charset.forName("utf-8"));
        SecretKeySpec keySpec = new SecretKeySpec(keyData, "AES");


        // 对一个已加密的字符串进行解密
        Cipher decryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // AES accepts only 16, 24 or 32 key bytes, so init throws InvalidKeyException for any
        // other UTF-8 key length.
        decryptCipher.init(Cipher.DECRYPT_MODE, keySpec);
        byte[] input1 = StringCodec.decode(dataStr);
        // Input that is not a multiple of 16 bytes throws IllegalBlockSizeException, and bad
        // padding after decryption throws BadPaddingException.
        byte[] db = decryptCipher.doFinal(input1);
        return new String(db, kotlin.text.Charsets.UTF_8);
    }
}
