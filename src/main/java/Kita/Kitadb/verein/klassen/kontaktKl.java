/*
 * Maps rows of the kontakte table to objects. getKontakte reads all rows in id order, saveToDb
 * writes every field back by id, and getBeitrag turns the linked c_beitrag amount into the amount
 * for one payment period. Empty text columns arrive as empty strings and empty dates as null,
 * through sqlControl and gt.
 */
package Kita.Kitadb.verein.klassen;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;

import java.sql.Date;
import java.util.LinkedList;

public class kontaktKl {
  public int id, beitrag, zahlungsweise;
  public String kontaktnr, name, inhaber, konto, blz, bic, iban, mandatReferenz, vertragsnr;
  public Date mandatDatum, vertragsbeginn, eintrittsdatum;

  public static LinkedList<kontaktKl> getKontakte(sqlControl dbcon) {
    LinkedList<kontaktKl> kontakte=new LinkedList<kontaktKl>();
    dbcon.setQuery("SELECT * FROM kontakte ORDER BY id");
    dbcon.execSQL();
    while (dbcon.cursorNext()) {
      kontaktKl k=new kontaktKl();
      k.id=dbcon.getResultInt("id");
      k.kontaktnr=dbcon.getResult("kontaktnr");
      k.name=dbcon.getResult("name");
      k.inhaber=dbcon.getResult("inhaber");
      k.konto=dbcon.getResult("konto");
      k.blz=dbcon.getResult("blz");
      k.bic=dbcon.getResult("bic");
      k.iban=dbcon.getResult("iban");
      k.mandatReferenz=dbcon.getResult("mandatreferenz");
      k.mandatDatum=gt.getDate(dbcon.getResult("mandatdatum"));
      k.vertragsnr=dbcon.getResult("vertragsnr");
      k.vertragsbeginn=gt.getDate(dbcon.getResult("vertragsbeginn"));
      k.eintrittsdatum=gt.getDate(dbcon.getResult("eintrittsdatum"));
      k.beitrag=dbcon.getResultInt("beitrag");
      k.zahlungsweise=dbcon.getResultInt("zahlungsweise");
      kontakte.add(k);
    }
    return kontakte;
  }

  public String getName() {
    return name;
  }

  public float getBeitrag(sqlControl dbcon) {
    // beitrag holds the id of a c_beitrag row; without that row the yearly amount is 0.
    dbcon.setQuery("SELECT betrag FROM c_beitrag WHERE id=?", beitrag);
    dbcon.execSQL();
    float jahresbeitrag=dbcon.cursorNext() ? gt.stringToFloat(dbcon.getResult("betrag")) : 0;
    // zahlungsweise 1 to 4 picks the divisor 12, 4, 2 or 1: a yearly 120 gives 10 with 1 and 30
    // with 2. Values outside 1 to 4, including 0 from an empty column, make the array index throw.
    return jahresbeitrag/new int[] {12, 4, 2, 1}[zahlungsweise-1];
  }

  public void saveToDb(sqlControl dbcon) {
    // Only the row with this id is updated; no row is inserted when none matches.
    dbcon.setQuery("UPDATE kontakte SET kontaktnr=?, name=?, inhaber=?, konto=?, blz=?, bic=?, iban=?, mandatreferenz=?, mandatdatum=?, "
      +"vertragsnr=?, vertragsbeginn=?, eintrittsdatum=?, beitrag=?, zahlungsweise=? WHERE id=?", kontaktnr, name, inhaber, konto, blz, bic, iban,
      mandatReferenz, mandatDatum, vertragsnr, vertragsbeginn, eintrittsdatum, beitrag, zahlungsweise, id);
    dbcon.execSQL();
  }
}
