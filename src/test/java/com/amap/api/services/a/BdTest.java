/*
 * Round-trips a UTF-8 byte array of mixed text and digits through bd. The output of a must differ
 * from the input, and b applied to that output must give back the original bytes exactly.
 */
package com.amap.api.services.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** bd encrypts, and decrypts its output back. */
public class BdTest {
    @Test
    public void decryptGivesBackWhatWasEncrypted() {
        byte[] plain = "经度116.397,纬度39.908".getBytes(StandardCharsets.UTF_8);
        byte[] sealed = bd.a(plain);
        assertFalse(Arrays.equals(plain, sealed));
        assertArrayEquals(plain, bd.b(sealed));
    }
}
