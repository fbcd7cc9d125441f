/*
 * Wraps one JDBC connection with a single current statement and result set: setQuery stores the
 * SQL and parameters, execSQL prepares and runs them, and cursorNext with getResult reads the
 * rows. Because execSQL closes the previous statement, and with it its result set, a caller must
 * finish reading one result before running the next query on the same object.
 */
package Kita.Kitadb.dbacces;

import java.sql.*;

public class sqlControl {
  private Connection con;
  private String query;
  private Object[] parameter;
  private PreparedStatement st;
  private ResultSet rs;

  public sqlControl(Connection con) {
    this.con=con;
  }

  public void setQuery(String query, Object... parameter) {
    this.query=query;
    this.parameter=parameter;
  }

  public void execSQL() {
    rs=null;
    try {
      if (st!=null) st.close();
      st=con.prepareStatement(query);
      // Parameters bind to the question marks in order; JDBC counts them from 1.
      for (int i=0;i<parameter.length;i++) st.setObject(i+1, parameter[i]);
      if (st.execute()) rs=st.getResultSet();
    } catch (SQLException e) {
      // The error is only printed; rs stays null, so cursorNext afterwards returns false.
      System.err.println("SQL-Fehler bei "+query+": "+e);
    }
  }

  public boolean cursorNext() {
    try {
      return rs!=null && rs.next();
    } catch (SQLException e) {
      System.err.println(e);
      return false;
    }
  }

  public String getResult(String spalte) {
    try {
      String wert=rs.getString(spalte);
      return wert==null ? "" : wert;
    } catch (SQLException e) {
      System.err.println(e);
      return "";
    }
  }

  public int getResultInt(String spalte) {
    String wert=getResult(spalte);
    // An empty value gives 0; text that is not a whole number, such as "12.50", throws
    // NumberFormatException.
    return wert.isEmpty() ? 0 : Integer.parseInt(wert);
  }
}
