/*
 * Checks Chinese mobile numbers, either from an EditText with separators or from a plain string,
 * and shows a toast naming the problem when a check fails. Both entry points return true only when
 * the 11-digit number passes isPhoneLegal.
 */
package me.eldelor.app.common.tools;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import me.eldelor.app.R;

public class PhoneUtils {

    /**
     * 验证手机号是否合法
     *
     * @param context  content
     * @param phoneNum 需要验证的手机号
     * @return true：合法 false：不合法
     */
    public static boolean isMobile(Context context, EditText phoneNum) {
        boolean flag = false;
        String num = phoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            ToastUtil.show(context, context.getString(R.string.register_phone_num_empty_toast));
        } else if (num.length() < 12) {
            ToastUtil.show(context, context.getString(R.string.register_invalid_phone_num));
        } else {
            //判断手机号是否合法
            if (!isPhoneLegal(num.substring(0, 3) + num.substring(4, 8) + num.substring(9))) {
                ToastUtil.show(context, context.getString(R.string.register_invalid_phone_num));
            } else {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 验证手机号
     *
     * @param phoneNum phoneNum
     * @return true is mobile,false not mobile
     */
    public static boolean isPhoneLegal(String phoneNum) throws PatternSyntaxException {
        // Exactly 11 digits: a 13x, 15x except 154, 18x except 181 and 184, 17 followed by 0 to 8,
        // or 147 prefix, then 8 more digits; "13812345678" matches, "15412345678" does not.
        String regExp = "^((13[0-9])|(15[0-35-9])|(18[0235-9])|(17[0-8])|(147))\\d{8}$";
        Pattern pattern = Pattern.compile(regExp);
        Matcher matcher = pattern.matcher(phoneNum);
        return matcher.matches();
    }

    /**
     * 验证手机号是否合法
     *
     * @param context  content
     * @param phoneNum 需要验证的手机号
     * @return true：合法 false：不合法
     */
    public static boolean isPhone(Context context, String phoneNum) throws PatternSyntaxException {
        boolean flag = false;
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.show(context, context.getString(R.string.register_phone_num_empty_toast));
        } else if (isPhoneLegal(phoneNum)) {
            flag = true;
        } else {
            ToastUtil.show(context, context.getString(R.string.register_invalid_phone_num));
        }
        return flag;
    }
}
