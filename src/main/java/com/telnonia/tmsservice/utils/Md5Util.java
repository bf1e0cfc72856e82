/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters.
 */
package com.telnonia.tmsservice.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**MD5工具类*/
public class Md5Util {
    /**获取字符串的MD5值*/
    public static String md5(String password) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("md5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        byte[] result = digest.digest(password.getBytes());

        StringBuffer buffer = new StringBuffer();
        for(byte b : result){
            //转为无符号值
            int number = b & 0xff;
            String str = Integer.toHexString(number);
            // Single-digit values such as 0x0a get a leading zero, so every byte yields exactly
            // two characters.
            if(str.length() == 1){
                buffer.append("0");
            }
            buffer.append(str);
        }
        return buffer.toString();
    }
}
