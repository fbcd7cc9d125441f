/*
 * Returns today's date in the system time zone as yyyy-mm-dd text.
 */
package Kita.Kitadb.verein.klassen;

import java.time.LocalDate;

public class tools {

  public static String getAktuellesSqlDatum() {
    return LocalDate.now().toString();
  }
}
