/*
 * Checks that decryptString rejects a single-part payload with IllegalArgumentException.
 */
package app.ads;

import org.junit.Test;

public class CryptoUtilsTest {
    @Test(expected = IllegalArgumentException.class)
    public void payloadWithoutThreePartsIsRejected() {
        CryptoUtils.decryptString("onlyonepart", "password");
    }
}
