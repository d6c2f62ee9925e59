package app.speech.net;

public final class ApiConfig {

    public static boolean featureEnabled = true;

    public static String qrCodeUrl = "https://api.vendor-one.example/api/get/ptkf/ewm";

    /**
     * Prices are held as strings, so any comparison or arithmetic needs parsing first.
     */
    public static String highPrice = "198";
    public static String middlePrice = "168";
    public static String lowPrice = "68";

    /** The plans as the buy screen reads them: A the discount plan, B the year plan, C the month plan. */
    public static String configCodeA = middlePrice;
    public static String configCodeB = highPrice;
    public static String configCodeC = lowPrice;
    /** The plan of each tab (tabIndex 3, 1, 2) and the price the pay screen starts from. */
    public static String firstTab = lowPrice;
    public static String secondTab = highPrice;
    public static String thirdTab = middlePrice;
    public static String configValue = highPrice;
}
