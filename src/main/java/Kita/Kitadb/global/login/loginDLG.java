/*
 * Asks for a name and password and checks them against usr_accounts through the sqlControl given
 * by setDBConnection, which must be set before the first check. A match stores the account id in
 * userId and closes the dialog; a miss shows an error and leaves the dialog open for another try.
 */
package Kita.Kitadb.global.login;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.kitamain;

import Tools.JavaExtensions.Message;

import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.*;

public class loginDLG extends JDialog {
  public int userId;
  private sqlControl dbc;

  public loginDLG(Frame frame, boolean modal) {
    super(frame, kitamain.titel+" - Anmeldung", modal);
    setLayout(new GridLayout(0, 2));
    JTextField name=new JTextField(15);
    JPasswordField passwort=new JPasswordField();
    JButton anmelden=new JButton("Anmelden");
    JButton abbrechen=new JButton("Abbrechen");
    anmelden.addActionListener(e -> {
      if (anmelden(name.getText().trim(), new String(passwort.getPassword()))) dispose();
      else Message.error(this, "Name oder Passwort ist falsch.");
    });
    abbrechen.addActionListener(e -> dispose());
    add(new JLabel("Name:"));
    add(name);
    add(new JLabel("Passwort:"));
    add(passwort);
    add(anmelden);
    add(abbrechen);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    pack();
  }

  // Without a login the program ends.
  public void dispose() {
    // Abbrechen, the window close box and a successful login all end up here; only a successful
    // login has set userId.
    if (userId==0) System.exit(0);
    super.dispose();
  }

  public void setDBConnection(sqlControl dbc) {
    this.dbc=dbc;
  }

  public boolean anmelden(String name, String passwort) {
    if (name.isEmpty() || passwort.isEmpty()) return false;
    dbc.setQuery("SELECT id FROM usr_accounts WHERE name=? AND passwort=?", name, passwort);
    dbc.execSQL();
    if (!dbc.cursorNext()) return false;
    // If several accounts match, only the first row's id is used.
    userId=dbc.getResultInt("id");
    return true;
  }
}
