/*
 * Opens the H2 database kitadb under basedir and wraps the connection in a sqlControl, or shows
 * the error over the splash window and ends the process.
 */
package Kita.Kitadb;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.splashDLG;

import Tools.JavaExtensions.Message;

import java.sql.DriverManager;
import java.sql.SQLException;

public class DBConnector {

  public static sqlControl connect(String basedir, splashDLG splash) {
    try {
      // basedir is joined without a separator, so it must end with one for the database files to
      // land inside that folder.
      return new sqlControl(DriverManager.getConnection("jdbc:h2:"+basedir+"kitadb", "sa", ""));
    } catch (SQLException e) {
      Message.error(splash, "Datenbank nicht geöffnet, läuft das Programm schon?\n"+e.getMessage());
      System.exit(1);
      return null;
    }
  }
}
