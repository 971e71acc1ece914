/*
 * STAND-IN for FastBle's HexUtil (com.clj.fastble), which no registry serves.
 * Written from the app's calls only: bytes as lowercase hex for the logs.
 */
package com.clj.fastble.utils;

public class HexUtil {

    /** Two lowercase hex digits a byte, no separators; {0x0a, (byte) 0xff} gives "0aff", null gives "". */
    public static String formatHexString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        if (data != null) {
            for (byte b : data) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
        }
        return sb.toString();
    }
}
