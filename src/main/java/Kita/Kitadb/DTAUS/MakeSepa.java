/*
 * Turns a list of contacts into SEPA direct-debit payments on a shared TCSepa object, saves it as
 * an XML file the user picks, and reports the outcome in a dialog. Payments are added one at a
 * time, and only contacts whose payment passed addZahlung's check are returned. Bank data is
 * written back during the loop, before any file is chosen, so it stays saved even if the user
 * cancels.
 */
package Kita.Kitadb.DTAUS;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.mainFrame;
import Kita.Kitadb.verein.klassen.kontaktKl;
import Kita.Kitadb.verein.klassen.tools;

import Tools.JavaExtensions.Message;
import Tools.TC.TCFile;
import Tools.TC.TCSepa;
import Tools.TC.TCString;
import Tools.TC.TCValidCheck;

import java.io.File;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;

public class MakeSepa 
{
    /**
     * Returns the accepted contacts in input order, and returns the same list whether the file was
     * written, failed, or the save dialog was cancelled.
     */
    public static ArrayList<kontaktKl> makeSepa(sqlControl dbcon, TCSepa sepa,LinkedList<kontaktKl> kontakte, String verwend) 
    {
        ArrayList<kontaktKl> okList = new ArrayList<kontaktKl>();
        if (kontakte==null) return okList;

        for(Iterator q=kontakte.iterator();q.hasNext(); ) 
        {
            kontaktKl kontakt = (kontaktKl) q.next();

            TCSepa.SepaZahlung z = sepa.getNeueZahlung();
            z.setBetrag(kontakt.getBeitrag(dbcon));
            z.bic = kontakt.bic;
            z.blz = kontakt.blz;
            z.iban = kontakt.iban;                        
            z.inhaber = kontakt.inhaber;
            z.konto = kontakt.konto;
            z.name = kontakt.getName();
            z.mandatsReferenz = kontakt.mandatReferenz;
            // The mandate reference falls back from the mandate field to the contract number and
            // then to the contact number, each used only if the one before is empty.
            if (TCString.isEmpty(z.mandatsReferenz)) z.mandatsReferenz = kontakt.vertragsnr;
            if (TCString.isEmpty(z.mandatsReferenz)) z.mandatsReferenz = kontakt.kontaktnr;
            
            // setDatumMandat reports whether it accepted the date, so mandate date, contract start
            // and entry date are tried in turn; if none is accepted, a fixed calendar date is set
            // without checking the result.
            boolean datumOk = z.setDatumMandat(kontakt.mandatDatum);
            if (!datumOk) datumOk = z.setDatumMandat(kontakt.vertragsbeginn);
            if (!datumOk) datumOk = z.setDatumMandat(kontakt.eintrittsdatum);
            if (!datumOk)
            {
                Calendar c = Calendar.getInstance();
                c.set(2013, Calendar.JANUARY, 1);
                z.setDatumMandat(new Date(c.getTimeInMillis()));
            }
            
            z.verwendungszweck = verwend;

            TCValidCheck vZahlung = sepa.addZahlung(z);
            if (vZahlung.isValid())
            {
                okList.add(kontakt);             

                // When the stored BIC or IBAN is empty or shorter than the checked lengths, the
                // values the payment holds after addZahlung are copied onto the contact and saved,
                // so a contact with long enough values is not rewritten.
                if (TCString.isEmpty(kontakt.bic) || kontakt.bic.length()<11 || TCString.isEmpty(kontakt.iban) || kontakt.iban.length()<20)
                {
                    kontakt.bic = z.bic;
                    kontakt.iban = z.iban;
                    kontakt.saveToDb(dbcon);
                }                                     
            }            
        }

        String name = "SEPA "+tools.getAktuellesSqlDatum()+".xml";
        // The save dialog opens in the Desktop folder under the user's home directory and proposes
        // a name built from the current date.
        File desktop = new File(System.getProperty("user.home") + "/Desktop");
               
        File f = TCFile.fileChooserSave("SEPA-Datei erstellen", desktop, name);
        if (f==null) return okList;

        boolean ok = sepa.createSepaFile(f);
        TCValidCheck v = sepa.getValidCheck();

        if (!ok)
        {            
            Message.error(mainFrame.instance, "SEPA-Datei konnte nicht erstellt werden.\n\n"+v.getErrorString());
        }
        else
        {
            StringBuilder b = new StringBuilder();
            b.append("SEPA-Datei wurde erstellt");
            b.append("\nAnzahl: "+sepa.getAnzahl());
            // The count and sum are read from the sepa object, not from okList.
            b.append("\nSumme: "+sepa.getCtrlSum());
            // A successful write can still carry validation problems; they are appended to the
            // success message rather than shown as an error.
            if (v.isInvalid())            
            {
                b.append("\n\nProbleme:\n"+v.getErrorString());
            }

            Message.info(mainFrame.instance, b.toString());
        }
        
        return okList;
    }    
}
