/*
 * Checks where FileSizeFormatter switches between units at powers of 1024, comparing against unit
 * suffixes taken from StringDecoder.
 */
package app.download.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import util.core.core.StringDecoder;

public class FileSizeFormatterTest {
    private static final String BYTES = StringDecoder.decode(-117346953132259L);
    private static final String KILOBYTES = StringDecoder.decode(-117372722936035L);
    private static final String MEGABYTES = StringDecoder.decode(-117385607837923L);
    private static final String GIGABYTES = StringDecoder.decode(-117398492739811L);

    @Test
    public void eachSizeTakesTheLargestUnitItFitsUnder() {
        // 1023 stays in bytes, 1024 is the first kilobyte value, 1,048,575 is still in kilobytes,
        // 1,048,576 moves to megabytes, 5 GiB is in gigabytes, and 1 TiB gets its own expected
        // text.
        assertEquals("1023" + BYTES, FileSizeFormatter.INSTANCE.formatSize(1023));
        assertTrue(FileSizeFormatter.INSTANCE.formatSize(1024).endsWith(KILOBYTES));
        assertTrue(FileSizeFormatter.INSTANCE.formatSize(1024L * 1024 - 1).endsWith(KILOBYTES));
        assertTrue(FileSizeFormatter.INSTANCE.formatSize(1024L * 1024).endsWith(MEGABYTES));
        assertTrue(FileSizeFormatter.INSTANCE.formatSize(5L * 1024 * 1024 * 1024).endsWith(GIGABYTES));
        assertEquals(StringDecoder.decode(-117411377641699L), FileSizeFormatter.INSTANCE.formatSize(1024L * 1024 * 1024 * 1024));
    }

    @Test
    public void negativeSizesShowAsZeroBytes() {
        // A negative size is clamped to 0 instead of being printed with a sign.
        assertEquals("0" + BYTES, FileSizeFormatter.INSTANCE.formatSize(-5));
    }
}
