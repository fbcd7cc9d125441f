/*
 * Loads the comma-separated rights of one account and tells whether a module name is among them,
 * ignoring case and surrounding spaces.
 */
package Kita.Kitadb.tools;

import Kita.Kitadb.dbacces.sqlControl;

public class accesManager {
  private String[] rechte;

  public accesManager(sqlControl dbc, int userId) {
    if (userId==0) return;
    dbc.setQuery("SELECT rechte FROM usr_accounts WHERE id=?", userId);
    dbc.execSQL();
    rechte=(dbc.cursorNext() ? dbc.getResult("rechte") : "").split(",");
  }

  public boolean hatRecht(String modul) {
    // userId 0 leaves rechte null, which grants every module. An unknown account or empty rights
    // text yields one empty entry and so matches no named module.
    if (rechte==null) return true;
    for (String recht : rechte) {
      if (recht.trim().equalsIgnoreCase(modul)) return true;
    }
    return false;
  }
}
