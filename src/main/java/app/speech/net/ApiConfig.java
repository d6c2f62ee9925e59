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
}
