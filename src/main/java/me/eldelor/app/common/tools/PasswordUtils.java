/*
 * Accepts only whole strings of 6 to 16 ASCII letters or digits.
 */
package me.eldelor.app.common.tools;

public class PasswordUtils {

    public static boolean verifyPwd(String trim) {
        String regex = "[0-9A-Za-z]{6,16}$";
        return trim.matches(regex);
    }
}
