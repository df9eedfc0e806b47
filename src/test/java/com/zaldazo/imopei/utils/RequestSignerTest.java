/*
 * Checks that RequestSigner.buildSign returns the same sign for the same inputs, and a different
 * sign when only the password changes.
 */
package com.zaldazo.imopei.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class RequestSignerTest {

    private String sign(String password) {
        return RequestSigner.buildSign("13800000000", password, "device-1", "x6d2e3s", "1700000000000");
    }

    @Test
    public void sameInputsGiveTheSameSign() {
        assertEquals(sign("secret1"), sign("secret1"));
    }

    @Test
    public void anotherPasswordGivesAnotherSign() {
        assertNotEquals(sign("secret1"), sign("secret2"));
    }
}
