/*
 * Maps codes 1, 2 and 3 to two-letter strings, and returns "XX" for any other int.
 */
package app.carrier;

public class CarrierCodes {

    public static String codeName(int code) {
        switch (code) {
            case 1:
                return "CM";
            case 2:
                return "CU";
            case 3:
                return "CT";
            default:
                return "XX";
        }
    }

}
