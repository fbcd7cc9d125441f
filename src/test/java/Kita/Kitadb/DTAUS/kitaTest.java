/*
 * Tests the program with JUnit: a full start through kitamain.main, serial and login checks with
 * rights, SEPA file creation from sample contacts, and reading the direct debit list. A Swing
 * timer started in the static block answers every dialog the tested code opens, so no user is
 * needed. neueDB gives each test its own in-memory database with all tables.
 */
package Kita.Kitadb.DTAUS;

import static org.junit.Assert.*;

import Kita.Kitadb.*;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.mainFrame;
import Kita.Kitadb.global.*;
import Kita.Kitadb.global.login.loginDLG;
import Kita.Kitadb.tools.accesManager;
import Kita.Kitadb.verein.klassen.kontaktKl;

import Tools.TC.TCSepa;

import java.awt.*;
import java.io.File;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.util.List;
import java.util.Vector;

import javax.swing.*;

import org.junit.Test;

public class kitaTest {

  static File datei;
  /**
   * Messages are appended in the order the timer meets the dialogs; sepaDatei reads them by index.
   */
  static Vector<String> meldungen=new Vector<String>();

  // Approves save dialogs with datei, notes messages, closes all dialogs.
  static {
    // Fires every 200 ms on the event thread and handles only showing JDialogs; a modal dialog
    // opened by the tested code blocks the test until this timer disposes it.
    new Timer(200, e -> {
      for (Window w : Window.getWindows()) {
        if (!(w instanceof JDialog) || !w.isShowing()) continue;
        JFileChooser fc=finde(w, JFileChooser.class);
        JOptionPane op=finde(w, JOptionPane.class);
        // The file is set before approving, so a save chooser returns datei as the chosen file.
        if (fc!=null) fc.setSelectedFile(datei);
        if (fc!=null) fc.approveSelection();
        if (op!=null) meldungen.add(""+op.getMessage());
        w.dispose();
      }
    }).start();
  }

  static <T> T finde(Container c, Class<T> klasse) {
    for (Component k : c.getComponents()) {
      // Depth-first: a matching component is returned before its children are searched, and the
      // first match in component order wins.
      T t=klasse.isInstance(k) ? klasse.cast(k) : k instanceof Container ? finde((Container)k, klasse) : null;
      if (t!=null) return t;
    }
    return null;
  }

  static sqlControl neueDB(String name, String... sql) throws Exception {
    // Each name is a separate in-memory H2 database that lives while this connection is open, so
    // tests do not see each other's rows.
    sqlControl dbc=new sqlControl(DriverManager.getConnection("jdbc:h2:mem:"+name));
    tableUpdateKl.update(dbc, false);
    for (String query : sql) {
      dbc.setQuery(query);
      dbc.execSQL();
    }
    return dbc;
  }

  @Test
  public void start() throws Exception {
    File ordner=Files.createTempDirectory("kita").toFile();
    System.setProperty("user.dir", ordner.getPath());
    kitamain.main(new String[0]);
    sqlControl dbc=kitamain.getDBCon();
    dbc.setQuery("SELECT COUNT(*) AS anzahl FROM c_zahlungsweise");
    dbc.execSQL();
    dbc.cursorNext();
    assertEquals(4, dbc.getResultInt("anzahl"));
    assertTrue(Files.readString(new File(ordner, "error.log").toPath()).contains("Start Feuerwehrscout 13.8.0"));
    assertTrue(mainFrame.instance.isShowing());
    assertNotNull(finde(mainFrame.instance, dtausLabel.class));

    classpreLoader loader=new classpreLoader();
    loader.addModul(new modulDefinitionloader("/module/dtaus.properties"));
    loader.addModul(new modulDefinitionloader("/module/kaputt.properties"));
    // The test expects kaputt.properties to load as module 1 with the name KAPUTT but no label,
    // while module 0, dtaus, yields a MakeSepa as its first class object.
    assertEquals(1, loader.getModulIndex("KAPUTT"));
    assertNull(loader.getLabelAt(1));
    assertTrue(loader.getObject(1, 0) instanceof MakeSepa);
    assertNull(loader.getObject("unbekannt", "MakeSepa"));
  }

  @Test
  public void freischaltungUndRechte() throws Exception {
    sqlControl dbc=neueDB("rechte", "INSERT INTO usr_accounts (name, passwort, rechte) VALUES ('anna', 'geheim', 'Mitglieder, DTAUS'), ('bert', 'pw', '')");
    assertFalse(versionControl.checkSerial(dbc));
    // The three-group serial fails the pattern; the four-group one is expected to carry a wrong
    // check group. MERGE keyed on serial adds each value only once.
    for (String serial : new String[] {"1234-5678-9ABC", "1234-5678-9ABC-0000"}) {
      dbc.setQuery("MERGE INTO c_version KEY (serial) VALUES (?)", serial);
      dbc.execSQL();
      assertFalse(versionControl.checkSerial(dbc));
    }
    loginDLG dlg=new loginDLG(null, false);
    dlg.setDBConnection(dbc);
    assertFalse(dlg.anmelden("anna", "falsch"));
    assertTrue(dlg.anmelden("anna", "geheim"));
    assertEquals(1, dlg.userId);
    // User 0 loads no rights and may open everything. Anna's "Mitglieder, DTAUS" matches dtaus
    // after trimming and ignoring case, and Bert's empty rights match nothing.
    assertTrue(new accesManager(dbc, 0).hatRecht("Kasse"));
    assertTrue(new accesManager(dbc, 1).hatRecht("dtaus"));
    assertFalse(new accesManager(dbc, 1).hatRecht("Kasse"));
    assertFalse(new accesManager(dbc, 2).hatRecht("DTAUS"));
  }

  @Test
  public void sepaDatei() throws Exception {
    // Contribution 1 is 120 a year. Anna pays monthly (10) and Bert quarterly (30), so the control
    // sum is 40.00. Carl has neither an IBAN nor an account with bank code and is rejected.
    sqlControl dbc=neueDB("sepa", "INSERT INTO c_beitrag (betrag) VALUES (120)",
      "INSERT INTO kontakte (name, konto, blz, bic, mandatreferenz, mandatdatum, beitrag, zahlungsweise) VALUES ('Anna', '532013000', '37040044', 'COBADEFF', 'M1', '2020-01-01', 1, 1)",
      "INSERT INTO kontakte (name, iban, vertragsnr, vertragsbeginn, beitrag, zahlungsweise) VALUES ('Bert', 'DE02120300000000202051', 'V2', '2019-05-01', 1, 2)",
      "INSERT INTO kontakte (name, beitrag) VALUES ('Carl', 1)");
    File f=new File(Files.createTempDirectory("sepa").toFile(), "sepa.xml");
    datei=f;
    List<kontaktKl> ok=MakeSepa.makeSepa(dbc, new TCSepa("FF", "DE02500105170137075030", "", "DE98ZZZ09999999999"), kontaktKl.getKontakte(dbc), "Beitrag");
    assertEquals("Anna Bert", ok.get(0).name+" "+ok.get(1).name);
    String xml=Files.readString(f.toPath());
    assertTrue(xml.contains("<MndtId>V2</MndtId><DtOfSgntr>2019-05-01</DtOfSgntr>"));
    assertTrue(xml.contains("<CtrlSum>40.00</CtrlSum>"));
    kontaktKl anna=kontaktKl.getKontakte(dbc).getFirst();
    // Anna's IBAN is built from bank code 37040044 and account 532013000 padded to ten digits, and
    // her 8-letter BIC gets XXX appended. Reading both back from the table shows the test expects
    // makeSepa to save them.
    assertEquals("DE89370400440532013000 COBADEFFXXX", anna.iban+" "+anna.bic);
    assertTrue(meldungen.get(0).matches("(?s).*Anzahl: 2.*Probleme:\nCarl: IBAN.*"));

    f.delete();
    // Without the club's data no file is written, even though the chooser approves datei, and the
    // second message says so.
    MakeSepa.makeSepa(dbc, new TCSepa("", "", "", ""), kontaktKl.getKontakte(dbc), "Beitrag");
    assertFalse(f.exists());
    assertTrue(meldungen.get(1).contains("nicht erstellt werden"));
  }

  @Test
  public void lastschriftliste() throws Exception {
    // The rows go in out of date order. The list is expected to be sorted by date, with the NULL
    // amount read as 0.
    sqlControl dbc=neueDB("liste", "INSERT INTO dtaus_liste (name, datum, betrag) VALUES ('B', '2024-03-01', 12.5), ('A', '2024-01-01', NULL), ('C', '2024-02-01', 7)");
    List<dtausRechnungsdatenKl> liste=dtausRechnungsdatenKl.getRechnungsdatenList(dbc);
    assertEquals("A C B", liste.get(0).name+" "+liste.get(1).name+" "+liste.get(2).name);
    assertEquals(0f, liste.get(0).betrag, 0);
    assertEquals(12.5f, liste.get(2).betrag, 0);
    assertEquals(7.25f, gt.stringToFloat("7,25"), 0);
  }
}
