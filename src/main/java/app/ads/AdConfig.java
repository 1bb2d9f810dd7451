/*
 * Holds process-wide ad and consent settings as public static fields that other classes read and
 * write directly. There are no methods, so nothing enforces an order of writes or guards
 * concurrent access. The static initializers run once, when the class is first loaded, and that is
 * when the three lookup keys are decoded.
 */
package app.ads;

import util.core.core.StringDecoder;

public class AdConfig {

    /**
     * Starts at 0 before any load attempt; the other counters and booleans without an initializer
     * start at 0 or false.
     */
    public static int loadStatus = 0;
    public static boolean isLoaded;
    public static String errorMessage;
    public static String appId;
    public static String consentInfo;
    /**
     * This flag and the other enable flags default to true, while every boolean without an
     * initializer starts false.
     */
    public static boolean consentEnabled = true;
    public static String adUnitId;
    public static boolean isEnabled = true;
    /**
     * Kept as raw bytes here; nothing in this class decodes or reads them.
     */
    public static byte[] encryptedBlobA = new byte[]{70, 115, 74, 71, 83, 118, 73, 112, 118, 49, 49, 69, 47, 115, 56, 69, 108, 76, 81,
            112, 107, 109, 80, 57, 87, 100, 65, 53, 85, 89, 101, 88, 51, 52, 105, 112, 43, 74, 81, 55, 90, 47, 69, 61, 93, 113, 120, 65, 108, 80,
            108, 75, 53, 57, 108, 115, 116, 102, 73, 107, 49, 78, 68, 119, 65, 65, 103, 61, 61, 93, 71, 100, 103, 118, 85, 80, 67, 50, 108, 71, 70,
            53, 118, 48, 76, 116, 51, 116, 116, 114, 67, 111, 107, 70, 101, 74, 70, 113, 51, 55, 90, 75, 52, 117, 97, 84, 103, 77, 71, 105, 122, 111,
            69, 70, 84, 87, 48, 77, 69, 75, 57, 106, 53, 73, 52, 54, 47, 75, 106, 73, 68, 121, 43, 54, 49, 57, 99, 65, 84, 87, 121, 119, 102, 48, 107,
            66, 55, 115, 111, 57, 49, 104, 79, 87, 117, 103, 61, 61};
    public static byte[] encryptedBlobB = new byte[]{121, 70, 86, 53, 79, 90, 106, 54, 52, 111, 122, 50, 81, 103, 52, 70, 56, 51, 88, 118,
            105, 78, 101, 97, 105, 99, 72, 100, 84, 105, 75, 90, 117, 117, 115, 84, 121, 99, 79, 56, 101, 47, 52, 61, 93, 99, 65, 108, 68, 103, 103,
            67, 47, 104, 120, 73, 99, 65, 72, 89, 116, 108, 100, 85, 107, 51, 81, 61, 61, 93, 122, 81, 119, 74, 119, 118, 114, 54, 89, 67, 113, 73,
            75, 48, 55, 53, 73, 89, 116, 106, 111, 49, 109, 118, 51, 109, 110, 112, 74, 81, 114, 81, 52, 83, 53, 90, 67, 113, 110, 104, 54, 88, 106,
            107, 66, 51, 86, 74, 109, 114, 106, 73, 113, 98, 48, 49, 75, 87, 88, 110, 73, 120, 72, 113, 47, 104, 101, 66, 119, 80, 109, 82, 111, 81,
            71, 69, 88, 122, 57, 50, 114, 49, 120, 53, 102, 81, 61, 61};
    /**
     * Decoded during class initialization, so an exception thrown by StringDecoder.decode would
     * surface as an ExceptionInInitializerError on first access to any AdConfig field.
     */
    public static String lookupKeyA = StringDecoder.decode(-36189251107043L);
    public static String lookupKeyB = StringDecoder.decode(-36605862934755L);
    public static String lookupKeyC = StringDecoder.decode(-36696057247971L);
    public static boolean adsEnabled = true;
    public static boolean debugEnabled = true;
    /**
     * Set by the screens: the splash screen's count of start clicks and the interstitial
     * impressions since one was last due.
     */
    public static int clicks;
    public static int impressionCount;
    /**
     * Starts as an empty string rather than null, unlike the other String fields.
     */
    public static String contactEmail = "";
    public static boolean isConsentFlowEnabled;
    public static boolean context;
}
