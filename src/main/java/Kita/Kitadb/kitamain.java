/*
 * Starts the desktop application: it sets up error logging and the look and feel, shows a splash
 * screen while the database connection is opened and tables are updated, then opens the main
 * window. After that it runs the serial check and an optional login, repairs the payment-method
 * table, and creates the access manager for the logged-in user. The connection and the access
 * manager are kept in static fields, which getDBCon and accesmanager expose to the rest of the
 * program.
 */
package Kita.Kitadb;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.mainFrame;
import Kita.Kitadb.dialoge.splashDLG;
import Kita.Kitadb.global.login.loginDLG;
import Kita.Kitadb.global.tableUpdateKl;
import Kita.Kitadb.global.versionControl;
import Kita.Kitadb.tools.PrintNeu;
import Kita.Kitadb.tools.accesManager;

import Trial.SerialInput;

import com.l2fprod.gui.plaf.skin.SkinLookAndFeel;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import javax.swing.ImageIcon;

public class kitamain {
    
    
    public static final String titel="Feuerwehrscout";
    public static String identifier="FeuerwehrVerein";
    
    public static String version="13.8.0";
    
    private static sqlControl dbc;

    public static accesManager accesmanager;
    public static String[] args;
    public static String basedir=null;
    public static String kitaid="1";
    public static workSpaceControler Manager;
    
    public static void main(final String[] arg) { 
        
        // The argument debug, in any case, keeps error output on the console and skips the serial
        // dialog.
        boolean debug=false;
        
        for (int i = 0; i<arg.length; i++)
        {
            if (arg[i].equalsIgnoreCase("debug"))
            {
                debug=true;
            }
        }
        
        basedir=System.getProperty("user.dir") + File.separator;
        
        // Fehlerausgabe umleiten
        if (!debug)
        {
            try {
                File f=new File(basedir+"error.log");
                f.createNewFile();
                // Without debug, standard error goes to error.log in the working directory, which
                // is overwritten on each start; if the file cannot be opened, output stays on the
                // console.
                System.setErr(new PrintStream(new FileOutputStream(f,false)));
                
            } catch (IOException ex) {
                
            }
        }
        
        
        
        kitamain kita=new kitamain();
        
        // Any failure while loading the saved skin is only logged, which leaves the default look
        // and feel in place.
        try
        {
            //fragt nach den gespeicherten L&F Namen
            lfManager.loadaktuellLF( basedir+ "lookandfeel"+File.separator+"aktuellesLF.alf");
            //setzt den Pfad zu den Look&feel dateien.
            lfManager.setLFPath(basedir+ "lookandfeel"+File.separator);
            //läd diese dateien und setzt das entsprechende L&F
            SkinLookAndFeel.setSkin(SkinLookAndFeel.loadThemePack(lfManager.getLFPath() + lfManager.getaktuellLF()));
            SkinLookAndFeel.enable();   
         
        
        } catch (Exception e)
        {
            System.err.println("Fehler L&F:"+e);
        }    
        
        
        splashDLG splash=new splashDLG();
        int x=Toolkit.getDefaultToolkit().getScreenSize().width;
        int y=Toolkit.getDefaultToolkit().getScreenSize().height;
        // Offsets the screen centre by 160 and 100; on a 1920x1080 screen the splash is placed at
        // (800, 440). These x and y values are reused later to place the serial and login dialogs.
        x=x/2-160;
        y=y/2-100;
        splash.setLocation(x,y);
        splash.setVisible(true);
        splash.getOutLabel().setText("Starten der Datenbank");
        PrintNeu.bootReport();
        
        
        //Erstellt die Datenbankverbindung
        dbc=DBConnector.connect(basedir,splash);
        
        
        //Updatet, falls nötig, die Tabellen
        tableUpdateKl.update(dbc, false);
        
        
        mainFrame desktop=new mainFrame(dbc, splash, kita);
        // The main window fills the screen width and the screen height minus 30 pixels.
        desktop.setSize(Toolkit.getDefaultToolkit().getScreenSize().width,Toolkit.getDefaultToolkit().getScreenSize().height-30);
        desktop.setVisible(true);
        splash.dispose();
        splash=null;
        System.gc();
         
        //Entscheidet ob die Freischaltung stattfinden muss oder nicht
        boolean versionFreigeschaltet=versionControl.checkSerial(dbc);
        // The serial input is shown only when the check fails and debug is off.
        if ( ! versionFreigeschaltet && ! debug)
        {
            SerialInput serial=new SerialInput(desktop,true,dbc);
            serial.setLocation(x, y/2);
            serial.setVisible(true);         
        }
            
        
        dbc.setQuery("SELECT COUNT(*) AS anzahl FROM usr_accounts");
        dbc.execSQL();

        int anzahl=0;
        if (dbc.cursorNext()) {
            anzahl=dbc.getResultInt("anzahl");
        }

        int userId=0;
        // The login dialog appears only when at least one user account exists; otherwise userId
        // stays 0 and is passed to the access manager as is.
        if (anzahl>0) {
            loginDLG dlg=new loginDLG(desktop,true);
            dlg.setDBConnection(dbc);
             
            dlg.setLocation(x, y);
            dlg.setVisible(true);
            userId=dlg.userId;
        }
        
        
        
        // Zahlungsweisen neu anlegen, falls sie unvollständig sind
        dbc.setQuery("SELECT COUNT(*) AS anzahl FROM c_zahlungsweise");
        dbc.execSQL();
        anzahl=0;
        if (dbc.cursorNext()) {
            anzahl=dbc.getResultInt("anzahl");
        }
        
        // Fewer than four rows triggers a full rebuild: every row is deleted and ids 1 to 4 are
        // inserted with the four names in order, so existing entries are replaced rather than
        // topped up.
        if (anzahl<4) { //also nicht ausreichend
            String[] bez=new String[] {"monatlich","vierteljährlich","halbjährlich","jährlich"};
            dbc.setQuery("Delete FROM c_zahlungsweise");
            dbc.execSQL();
            
            for (int i=0;i<bez.length ;i++ ) {
                
                
                dbc.setQuery("INSERT INTO c_zahlungsweise (id,bezeichnung) VALUES ("+(i+1)+" , '"+bez[i]+"' );");
                dbc.execSQL();
            }
            
        }
        
        accesmanager=new accesManager(dbc,userId);
        // The button bar is set up last, after the access manager has been created.
        desktop.setButtonleiste();
        
    }
    
    public static sqlControl getDBCon() {
        
         return dbc;
    }
    
    public static Image getWindowIcon(final Class cla) {
        // The leading slash makes getResource look for logo32.png at the classpath root of the
        // given class's loader.
        ImageIcon icon=new ImageIcon(cla.getResource("/logo32.png"));
        return icon.getImage();
        
    }

}
