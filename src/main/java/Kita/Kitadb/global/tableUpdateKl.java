/*
 * Creates every table the program uses by prefixing each entry with CREATE TABLE IF NOT EXISTS and
 * running the entries in order. Existing tables are left as they are, so a column added to an
 * entry here never reaches a database where that table already exists.
 */
package Kita.Kitadb.global;

import Kita.Kitadb.dbacces.sqlControl;

public class tableUpdateKl {
  /**
   * Each entry is a table name followed by its column list. kontakte.zahlungsweise defaults to 4,
   * which kontaktKl.getBeitrag maps to a divisor of 1.
   */
  private static final String[] tabellen={
    "usr_accounts (id IDENTITY, name VARCHAR, passwort VARCHAR, rechte VARCHAR)",
    "c_zahlungsweise (id INT PRIMARY KEY, bezeichnung VARCHAR)",
    "c_version (serial VARCHAR)",
    "c_verein (name VARCHAR, iban VARCHAR, bic VARCHAR, glaeubigerid VARCHAR)",
    "c_beitrag (id IDENTITY, bezeichnung VARCHAR, betrag DECIMAL(10,2))",
    "kontakte (id IDENTITY, kontaktnr VARCHAR, name VARCHAR, inhaber VARCHAR, konto VARCHAR, blz VARCHAR, bic VARCHAR, iban VARCHAR, "
      +"mandatreferenz VARCHAR, mandatdatum DATE, vertragsnr VARCHAR, vertragsbeginn DATE, eintrittsdatum DATE, beitrag INT, zahlungsweise INT DEFAULT 4)",
    "dtaus_liste (id IDENTITY, name VARCHAR, konto VARCHAR, blz VARCHAR, bank VARCHAR, datum DATE, betrag DECIMAL(10,2), mitgliedsnr VARCHAR)"};

  public static void update(sqlControl dbc, boolean ausgabe) {
    for (String tabelle : tabellen) {
      String sql="CREATE TABLE IF NOT EXISTS "+tabelle;
      dbc.setQuery(sql);
      if (ausgabe) System.err.println(sql);
      dbc.execSQL();
    }
  }
}
