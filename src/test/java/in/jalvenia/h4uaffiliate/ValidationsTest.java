/*
 * Checks the input rules in validations directly, without opening any screen. Each rule gets at
 * least one accepted and one refused example, chosen right at the edge of the rule: an allowed
 * versus a refused punctuation mark, a leading zero, a digit too few or too many, a four- versus a
 * five-character password, and a case difference between passwords.
 */
package in.jalvenia.h4uaffiliate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules registration, edit profile and change password validate with. */
@RunWith(RobolectricTestRunner.class)
public class ValidationsTest {

    @Test
    public void profileAndPasswordRules() {
        validations v = new validations();
        assertTrue(v.isCompanyName("ABC-Tech"));
        // Dots, slashes, commas, brackets, colons and apostrophes are allowed in company names,
        // but plus and underscore are not.
        assertTrue(v.isCompanyName("A.B/C, (India): Tom's"));
        assertFalse(v.isCompanyName("ABC+Tech"));
        assertFalse(v.isCompanyName("ABC_Tech"));

        assertTrue(v.isContactNumber("9876543210"));
        // A contact number needs exactly ten digits and must not start with 0.
        assertFalse(v.isContactNumber("0876543210"));
        assertFalse(v.isContactNumber("987654321"));
        assertFalse(v.isContactNumber("98765432101"));

        assertTrue(v.isEmail("a.b@mail.example"));
        // An email needs a dot in its domain part.
        assertFalse(v.isEmail("a.b@mail"));
        assertTrue(v.isAffiliateName("Tom O'Neil 2"));
        assertFalse(v.isAffiliateName("Tom-Neil"));
        assertTrue(v.isAlphaNumericCaps("22AAAAA0000A1Z5"));
        assertFalse(v.isAlphaNumericCaps("22aaaaa"));
        // checkCountFill counts the non-empty strings, so one blank among three gives 2.
        assertEquals(2, v.checkCountFill(new String[] {"", "x", "y"}));

        assertFalse(v.passwordMin5("abcd"));
        assertTrue(v.passwordMin5("abcde"));
        // The password comparison is case-sensitive.
        assertFalse(v.checkPasswordMatch("secret1", "Secret1"));
    }
}
