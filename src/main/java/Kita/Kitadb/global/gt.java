/*
 * Converts the text that sqlControl returns into dates and numbers, mapping empty text to null or
 * 0.
 */
package Kita.Kitadb.global;

import java.sql.Date;

public class gt {

  public static Date getDate(String datum) {
    return datum.isEmpty() ? null : Date.valueOf(datum);
  }

  public static float stringToFloat(String zahl) {
    // A decimal comma is accepted: "7,25" becomes 7.25.
    return zahl.isEmpty() ? 0 : Float.parseFloat(zahl.replace(',', '.'));
  }
}
