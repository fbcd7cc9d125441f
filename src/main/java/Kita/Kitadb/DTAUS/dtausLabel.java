/*
 * Offers two buttons for direct debits. The first asks for a purpose, reads the club's name, IBAN,
 * BIC and creditor id from c_verein, and passes them with all contacts to MakeSepa.makeSepa. The
 * second lists the rows from dtausRechnungsdatenKl in a modal table dialog over
 * mainFrame.instance.
 */
package Kita.Kitadb.DTAUS;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.mainFrame;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.verein.klassen.kontaktKl;

import Tools.TC.TCSepa;

import javax.swing.*;
import javax.swing.table.DefaultTableModel;

public class dtausLabel extends JPanel {

  public dtausLabel() {
    JButton sepa=new JButton("SEPA-Lastschrift");
    JButton liste=new JButton("Lastschriftliste");
    sepa.addActionListener(e -> sepaLastschrift());
    liste.addActionListener(e -> lastschriftliste());
    add(sepa);
    add(liste);
  }

  private void sepaLastschrift() {
    String verwend=JOptionPane.showInputDialog(mainFrame.instance, "Verwendungszweck:");
    // Cancelling the input dialog gives null and stops here; an empty purpose still goes on.
    if (verwend==null) return;
    sqlControl dbc=kitamain.getDBCon();
    dbc.setQuery("SELECT * FROM c_verein");
    dbc.execSQL();
    // Without a row in c_verein the four values stay empty strings; with several rows only the
    // first one is used.
    String[] v={"", "", "", ""};
    if (dbc.cursorNext()) v=new String[] {dbc.getResult("name"), dbc.getResult("iban"), dbc.getResult("bic"), dbc.getResult("glaeubigerid")};
    MakeSepa.makeSepa(dbc, new TCSepa(v[0], v[1], v[2], v[3]), kontaktKl.getKontakte(dbc), verwend);
  }

  private void lastschriftliste() {
    // The column order here must match the order of the values in each added row.
    DefaultTableModel daten=new DefaultTableModel(new String[] {"Datum", "Name", "Mitgliedsnr", "Konto", "BLZ", "Bank", "Betrag"}, 0);
    for (dtausRechnungsdatenKl d : dtausRechnungsdatenKl.getRechnungsdatenList(kitamain.getDBCon())) {
      daten.addRow(new Object[] {d.datum, d.name, d.mitgliedsnr, d.konto, d.blz, d.bank, d.betrag});
    }
    JDialog dlg=new JDialog(mainFrame.instance, "Lastschriftliste", true);
    dlg.add(new JScrollPane(new JTable(daten)));
    dlg.setSize(700, 400);
    dlg.setLocationRelativeTo(mainFrame.instance);
    dlg.setVisible(true);
  }
}
