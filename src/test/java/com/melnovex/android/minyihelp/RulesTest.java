/*
 * Checks three input rules. IDCardValidate returns the message for the first check a number fails,
 * and "" for a valid one. Validator.isMobile accepts an 11-digit number of the shown form.
 * getHidePhone masks a phone's middle digits.
 */
package com.melnovex.android.minyihelp;

import com.melnovex.android.minyihelp.myutils.PhoneUtils;
import com.melnovex.android.minyihelp.myutils.Validator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.melnovex.android.minyihelp.myutils.IDCardValidate.IDCardValidate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void idCardRules() throws Exception {
        assertEquals("身份证号码长度应该为15位或18位。", IDCardValidate("1101051949123100"));
        assertEquals("身份证15位号码都应为数字；18位号码除最后一位外，都应为数字。", IDCardValidate("11010519491231A02X"));
        // Right length and digits, but the birth-date digits name a day that does not exist.
        assertEquals("身份证生日无效。", IDCardValidate("110105194902300022"));
        assertEquals("身份证地区编码错误。", IDCardValidate("99010519491231002X"));
        assertEquals("身份证无效，不是合法的身份证号码。", IDCardValidate("110105194912310021"));
        // A lowercase x check character is accepted, and so is a 15-digit number.
        assertEquals("", IDCardValidate("11010519491231002x"));
        assertEquals("", IDCardValidate("110105491231002"));
    }

    @Test
    public void mobileNumbers() {
        assertTrue(Validator.isMobile("13800138000"));
        assertFalse(Validator.isMobile("12800138000"));
        assertFalse(Validator.isMobile("1380013800"));
        assertFalse(Validator.isMobile("138001380001"));
    }

    @Test
    public void hiddenPhone() {
        // The first three and last four digits stay; empty and null input both give "".
        assertEquals("138****5678", PhoneUtils.getHidePhone("13812345678"));
        assertEquals("", PhoneUtils.getHidePhone(""));
        assertEquals("", PhoneUtils.getHidePhone(null));
    }
}
