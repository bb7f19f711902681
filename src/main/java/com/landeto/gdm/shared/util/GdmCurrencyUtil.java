/*
 * Formats a price as currency text for the device's default locale, rounding to whole units and
 * showing no fraction digits. Both public methods go through one private formatter. It builds the
 * locale's currency format, swaps in a chosen symbol, and appends the ISO code for currencies in
 * the ambiguous list.
 */
package com.landeto.gdm.shared.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.Locale;

public abstract class GdmCurrencyUtil {

    /*
     * Currencies whose symbol alone is ambiguous; the ISO code of the currency is appended
     * to the formatted output for these.
     */
    protected static ArrayList ambiguousLocaleSymbols =
        new ArrayList<>(Arrays.asList("ARS", "AUD", "BRL", "CAD", "CLP", "COP", "HKD", "NZD", "SGD", "TWD", "UYU", "GBP", "EGP", "CNY", "JPY", "INR", "PKR", "DKK", "SEK"));

    /**
     * The list lookup is case-sensitive, while the USD check ignores case. Currency.getInstance
     * throws IllegalArgumentException for a code it does not know.
     */
    private static String getFormattedCurrencyString(String isoCurrencyCode, Locale locale, double price, boolean
            removeDecimalPart){
        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(locale);
        Currency currency = Currency.getInstance(isoCurrencyCode);

        String symbol;
        if (isoCurrencyCode.equalsIgnoreCase("usd")) {
            // USD always uses the US symbol, whatever the locale
            symbol = currency.getSymbol(Locale.US);
        } else {
            symbol = currency.getSymbol(locale);
        }

        // The cast assumes the locale's currency format is a DecimalFormat.
        // getDecimalFormatSymbols returns a copy, so the edited symbols must be written back or
        // the new symbol is lost.
        DecimalFormatSymbols decimalFormatSymbols = ((DecimalFormat) currencyFormat).getDecimalFormatSymbols();
        decimalFormatSymbols.setCurrencySymbol(symbol);
        ((DecimalFormat) currencyFormat).setDecimalFormatSymbols(decimalFormatSymbols);
        if (removeDecimalPart) {
            // Math.round rounds half up before the format's own half-even rounding can act. For
            // example, 12.5 becomes 13 and prints as "$13", where formatting 12.5 with zero digits
            // alone would give "$12".
            price = Math.round(price);
            currencyFormat.setMaximumFractionDigits(0);
        }

        String formattedString = currencyFormat.format(price);
        // For example, GBP formatted as "£13" becomes "£13 GBP".
        if (ambiguousLocaleSymbols.contains(isoCurrencyCode)) {
            formattedString += " " + isoCurrencyCode;
        }

        return formattedString;
    }

    /**
     * The symbol is the USD symbol for Locale.US, even when the default locale would show USD
     * differently.
     */
    public static String getFormattedUSCurrencyStringWithNoDecimal(double price){
        return getFormattedCurrencyString("USD", Locale.getDefault(), price, true);
    }

    public static String getFormattedLocalCurrencyStringWithNoDecimal(String isoCurrencyCode, double price){
        return getFormattedCurrencyString(isoCurrencyCode, Locale.getDefault(), price, true);
    }
}
