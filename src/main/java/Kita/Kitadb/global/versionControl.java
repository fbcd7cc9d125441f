/*
 * Accepts a serial of four groups of four hex digits whose last group equals the first two bytes
 * of the MD5 digest of kitamain.identifier plus the first three groups. checkSerial applies this
 * test to the value read from c_version and fails when the table is empty.
 */
package Kita.Kitadb.global;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.kitamain;

import java.security.MessageDigest;

public class versionControl {

  public static boolean checkSerial(sqlControl dbc) {
    dbc.setQuery("SELECT serial FROM c_version");
    dbc.execSQL();
    return dbc.cursorNext() && isValid(dbc.getResult("serial"));
  }

  public static boolean isValid(String serial) {
    if (!serial.matches("[0-9A-Fa-f]{4}(-[0-9A-Fa-f]{4}){3}")) return false;
    try {
      // substring(0, 14) is the first three groups with their two dashes; the check group starts
      // at index 15.
      byte[] md5=MessageDigest.getInstance("MD5").digest((kitamain.identifier+serial.substring(0, 14)).getBytes("UTF-8"));
      // %02X writes uppercase, so a correct check group typed in lowercase passes the pattern but
      // fails here.
      return serial.substring(15).equals(String.format("%02X%02X", md5[0], md5[1]));
    } catch (Exception e) {
      System.err.println(e);
      return false;
    }
  }
}
