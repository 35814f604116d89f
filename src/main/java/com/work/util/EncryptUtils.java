/*
 * Provides stateless static helpers: MD5 and SHA-256 digests written out as hex, an unsigned
 * 64-bit decimal parser, DES key building with a generic Cipher encrypt call, and a Base64
 * decoder. The digest helpers turn null input into an empty result instead of throwing. The cipher
 * helpers pass any JCA exception on to the caller. The public decode(String) runs a private
 * stream-based loop that maps each character through decode(char).
 */
package com.work.util;

import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 加密工具类
 **/
public class EncryptUtils {
    /**
     * 对字符串md5加密
     */
    public static String getMD5(String str) {
        // A null string gives "", not the hex of an empty input's digest.
        if (str == null) {
            return "";
        }
        return getMD5(str.getBytes(StandardCharsets.UTF_8));
    }

    public static String getMD5(byte[] input) {
        byte[] in = encryptMD5(input);
        return bytes2Hex(in);
    }

    public static byte[] encryptMD5(final byte[] data) {
        // Null data and a missing MD5 provider both give an empty array, which bytes2Hex turns
        // into "".
        if (data == null) {
            return new byte[0];
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data);
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace(System.err);
            return new byte[0];
        }
    }

    /**
     * These digits are uppercase, but byte2Hex below writes lowercase, so getMD5 and getSHA256
     * output differ in letter case.
     */
    private static final char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String bytes2Hex(byte[] bts) {
        if (bts == null) {
            return "";
        }
        // Each byte becomes two chars, so a 16-byte MD5 digest becomes 32 chars.
        char[] chars = new char[bts.length << 1];
        int charIndex = 0;
        for (int byteIndex = 0; byteIndex < bts.length; byteIndex++) {
            // The byte is sign-extended to int before >>>, and & 0x0f drops the extra bits: byte
            // 0xF3 gives 'F' and then '3'.
            chars[charIndex++] = HEX_DIGITS[bts[byteIndex] >>> 4 & 0x0f];
            chars[charIndex++] = HEX_DIGITS[bts[byteIndex] & 0x0f];
        }
        return new String(chars);
    }

    public static String getSHA256(String str) {
        if (str == null) {
            return "";
        }
        MessageDigest messageDigest;
        // Stays "" if SHA-256 is unavailable, so callers get an empty string instead of an
        // exception.
        String encodeStr = "";
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(str.getBytes(StandardCharsets.UTF_8));
            encodeStr = byte2Hex(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace(System.err);
        }
        return encodeStr;
    }

    /**
     * 将byte转为16进制
     */
    private static String byte2Hex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        String temp;
        for (byte b : bytes) {
            // & 0xFF gives 0..255. toHexString drops a leading zero, so byte 0x0A gives "a", which
            // is padded to "0a".
            temp = Integer.toHexString(b & 0xFF);
            if (temp.length() == 1) {
                stringBuilder.append("0");
            }
            stringBuilder.append(temp);
        }
        return stringBuilder.toString();
    }

    /**
     * Reads a decimal string as an unsigned 64-bit value, so "18446744073709551615" gives -1L.
     * Null, empty or unparsable input returns 0.
     */
    public static long uInt64(String sN) {
        long l = 0L;
        if (sN == null || sN.isEmpty()) return l;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                l = Long.parseUnsignedLong(sN);
            } else {
                // Before API 26, BigInteger.longValue keeps the low 64 bits, which wraps values up
                // to 2^64-1 the same way. Negative or larger values do not throw on this path,
                // unlike parseUnsignedLong, which throws and leaves 0.
                l = new BigInteger(sN).longValue();
            }
        } catch (Exception ignored) {
        }
        return l;
    }

    private static final String DES = "DES";

    /**
     * 加密
     *
     * @param src    数据源
     * @param key    密钥
     * @param pkName Cipher 的转换名称（算法/模式/填充）
     * @return 返回加密后的数据
     * @throws Exception
     */
    public static byte[] doEncrypt(byte[] src, Key key, String pkName) throws Exception {

        // A new Cipher is created on each call, so calls share no cipher state. Any failure in
        // lookup, init or doFinal reaches the caller as the thrown Exception.
        Cipher cipher = Cipher.getInstance(pkName);// 获取 Cipher 实例
        cipher.init(Cipher.ENCRYPT_MODE, key);

        return cipher.doFinal(src);// 加密
    }

    /**
     * 得到DES密钥对象
     */
    public static SecretKey getKey(String keyRule) throws Exception {
        Key key = null;
        // DESKeySpec reads the first 8 bytes of the string's bytes in the platform default charset
        // and throws if fewer than 8 are available.
        DESKeySpec keySpec = new DESKeySpec(keyRule.getBytes());// DESKeySpec:DES算法的密钥规范
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);// 创建一个密钥工场，然后可以使用这个密钥工场将DESKeySpec转换成SecretKey对象。
        key = keyFactory.generateSecret(keySpec);
        return (SecretKey) key;
    }

    /**
     * Maps one standard Base64 character to its 6-bit value: 'A'..'Z' give 0..25, 'a' (97) minus
     * 71 gives 26, and '0' (48) plus 4 gives 52. Padding '=' maps to 0, and any other character
     * throws.
     */
    private static int decode(char c) {
        if (c >= 'A' && c <= 'Z') {
            return c - 65;
        } else if (c >= 'a' && c <= 'z') {
            return c - 71;
        } else if (c >= '0' && c <= '9') {
            return c + 4;
        } else if (c == '+') {
            return 62;
        } else if (c == '/') {
            return 63;
        } else if (c == '=') {
            return 0;
        } else {
            throw new RuntimeException("unexpected code: " + c);
        }
    }

    /**
     * Null gives an empty array. An unexpected character throws the RuntimeException from
     * decode(char).
     */
    public static byte[] decode(String s) {
        if (s == null) {
            return new byte[0];
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            decode(s, output);
        } catch (IOException e) {
            throw new RuntimeException();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            System.err.println("Error while decoding BASE64: " + e);
        }
        return result;
    }

    private static void decode(String s, OutputStream os) throws IOException {
        int i = 0;
        int len = s.length();
        while (true) {
            // Chars with code <= ' ' are skipped only before each 4-character group, not inside
            // one.
            while (i < len && s.charAt(i) <= ' ') {
                i++;
            }

            if (i == len) {
                break;
            }

            // Packs four 6-bit values into 24 bits. "TWE=" gives 19, 22, 4 and 0, whose top byte
            // is 77 ('M') and middle byte is 97 ('a').
            int tri = (decode(s.charAt(i)) << 18)
                    + (decode(s.charAt(i + 1)) << 12)
                    + (decode(s.charAt(i + 2)) << 6)
                    + (decode(s.charAt(i + 3)));

            os.write((tri >> 16) & 255);
            // '=' in the third slot means one output byte and in the fourth means two. Decoding
            // stops at the first padded group, and anything after it is ignored.
            if (s.charAt(i + 2) == '=')
                break;
            os.write((tri >> 8) & 255);
            if (s.charAt(i + 3) == '=')
                break;
            os.write(tri & 255);

            i += 4;
        }
    }

}
