/*
 * Loads every row of the dtaus_liste table, ordered by date, into plain data objects holding name,
 * bank details, amount, date and member number.
 */
package Kita.Kitadb.DTAUS;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;

import java.sql.Date;
import java.util.ArrayList;

public class dtausRechnungsdatenKl {

  public static ArrayList<dtausRechnungsdatenKl> getRechnungsdatenList(sqlControl dbcon) {
    dbcon.setQuery("SELECT * FROM dtaus_liste ORDER BY datum");
    dbcon.execSQL();
    ArrayList retList=new ArrayList();
    while(dbcon.cursorNext()) {
      dtausRechnungsdatenKl d=new dtausRechnungsdatenKl();
      d.id=dbcon.getResultInt("id");
			d.name=dbcon.getResult("name");
      d.konto=dbcon.getResult("konto");
      d.blz=dbcon.getResult("blz");
      d.bank=dbcon.getResult("bank");
			// The date and amount arrive as strings and are converted with the gt helpers.
			d.datum=gt.getDate(dbcon.getResult("datum"));
			d.betrag=gt.stringToFloat(dbcon.getResult("betrag"));
      d.mitgliedsnr=dbcon.getResult("mitgliedsnr");
      retList.add(d);
    }
    return retList;
  }
  
  int id;
  String name=new String();
  String konto=new String();
  String blz=new String();
  String bank=new String();
  /**
   * getRechnungsdatenList never fills rechnungsnr, so it stays an empty string.
   */
  String rechnungsnr=new String();
  String mitgliedsnr=new String();
  float betrag;
  Date datum;
  
}
