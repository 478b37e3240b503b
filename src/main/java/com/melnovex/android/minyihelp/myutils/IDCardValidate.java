/*
 * Checks a mainland ID number in a fixed order: length, digit pattern, birth date, province code,
 * and then, only for 18-digit numbers, the check character. It returns the message of the first
 * check that fails.
 */
package com.melnovex.android.minyihelp.myutils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 大陆身份证号（15位或18位）校验
 */
public class IDCardValidate {

    //省级行政区代码
    private static final List<String> AREA_CODES = Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46",
            "50", "51", "52", "53", "54", "61", "62", "63", "64", "65", "71", "81", "82", "91");
    //ISO 7064 MOD 11-2 的加权因子和校验码
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * @return 有效时返回""，否则返回错误原因
     */
    public static String IDCardValidate(String IDStr) throws ParseException {
        //号码的长度
        if (IDStr.length() != 15 && IDStr.length() != 18) {
            // IDStr must not be null, because length() is the first call made on it.
            return "身份证号码长度应该为15位或18位。";
        }
        //数字：18位号码除最后一位（可为X）外都应为数字
        if (!IDStr.matches("\\d{15}|\\d{17}[\\dXx]")) {
            // matches() requires the whole string to fit, so a letter anywhere except the 18th
            // place fails here.
            return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字。";
        }
        //出生年月日
        String birthday = IDStr.length() == 18 ? IDStr.substring(6, 14) : "19" + IDStr.substring(6, 12);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // With lenient parsing off, 19800231 gives null instead of rolling over into March.
        format.setLenient(false);
        // This parse overload returns null on failure rather than throwing.
        Date birth = format.parse(birthday, new ParsePosition(0));
        if (birth == null) {
            return "身份证生日无效。";
        }
        Calendar oldest = Calendar.getInstance();
        // The accepted window is the last 150 years up to now, so a future date, or a date more
        // than 150 years back, is rejected.
        oldest.add(Calendar.YEAR, -150);
        if (birth.after(new Date()) || birth.before(oldest.getTime())) {
            return "身份证生日不在有效范围。";
        }
        //地区码
        if (!AREA_CODES.contains(IDStr.substring(0, 2))) {
            // Only the first two digits are compared with the province list.
            return "身份证地区编码错误。";
        }
        //第18位校验码
        if (IDStr.length() == 18) {
            int sum = 0;
            // The regex has already ensured the first 17 chars are digits, so charAt(i) - '0'
            // gives 0-9.
            for (int i = 0; i < 17; i++) {
                sum += (IDStr.charAt(i) - '0') * WEIGHTS[i];
            }
            // Worked example: a weighted sum of 167 gives 167 % 11 = 2, which selects 'X'.
            // toUpperCase lets a lowercase x match too. A 15-digit number has no check character
            // and passes once the earlier checks do.
            if (Character.toUpperCase(IDStr.charAt(17)) != CHECK_CODES.charAt(sum % 11)) {
                return "身份证无效，不是合法的身份证号码。";
            }
        }
        return "";
    }
}
