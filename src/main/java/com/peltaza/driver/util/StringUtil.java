/*
 * Small string helpers: an empty check, an 11-digit mobile-number pattern check, and an MD5 hex
 * digest.
 */
package com.peltaza.driver.util;

import java.security.MessageDigest;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * null 或 "" 为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 大陆手机号：1开头的11位数字
     */
    public static boolean isMobileNO(String mobiles) {
        // Example: "13000000000" passes, while "12000000000" fails on its second digit, which must
        // be 3 to 9.
        return mobiles != null && Pattern.matches("^1[3-9]\\d{9}$", mobiles);
    }

    /**
     * MD5，小写十六进制
     */
    public static String encodeMD5(String str) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff keeps negative bytes positive, and %02x pads to two
                // characters, so byte -1 becomes "ff" and the 16-byte digest always gives 32
                // characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
