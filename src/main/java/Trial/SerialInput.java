/*
 * Shows a trial-version dialog with a serial field. Freischalten checks the entry with
 * versionControl.isValid; if it passes, it replaces the content of c_version with the serial and
 * closes the dialog, and if it fails, it shows an error and keeps the dialog open. Weiter testen
 * closes the dialog without storing anything.
 */
package Trial;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.versionControl;
import Kita.Kitadb.kitamain;

import Tools.JavaExtensions.Message;

import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.*;

public class SerialInput extends JDialog {
  private JTextField serialFeld=new JTextField();

  public SerialInput(Frame frame, boolean modal, final sqlControl dbc) {
    super(frame, kitamain.titel+" - Testversion", modal);
    setLayout(new GridLayout(0, 1));
    add(new JLabel("Dieses Programm läuft als Testversion. Seriennummer:"));
    add(serialFeld);
    JButton freischalten=new JButton("Freischalten");
    JButton weiter=new JButton("Weiter testen");
    freischalten.addActionListener(e -> freischalten(dbc));
    weiter.addActionListener(e -> dispose());
    add(freischalten);
    add(weiter);
    pack();
  }

  private void freischalten(sqlControl dbc) {
    String serial=serialFeld.getText().trim();
    if (!versionControl.isValid(serial)) {
      Message.error(this, "Die Seriennummer ist ungültig.");
      return;
    }
    // Deleting first leaves this serial as the only row, so checkSerial then reads it.
    dbc.setQuery("DELETE FROM c_version");
    dbc.execSQL();
    dbc.setQuery("INSERT INTO c_version (serial) VALUES (?)", serial);
    dbc.execSQL();
    dispose();
  }
}
