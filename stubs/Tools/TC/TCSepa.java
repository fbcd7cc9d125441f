// Stand-in for the maker's Tools library, which no registry serves: a SEPA direct debit file (pain.008.001.02),
// only the members that this program calls.
package Tools.TC;

import java.io.File;
import java.math.*;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;

public class TCSepa {

  public class SepaZahlung {
    public String bic, blz, iban, inhaber, konto, name, mandatsReferenz, verwendungszweck;
    private BigDecimal betrag;
    private Date datumMandat;

    public void setBetrag(double betrag) {
      this.betrag=BigDecimal.valueOf(betrag).setScale(2, RoundingMode.HALF_UP);
    }

    public boolean setDatumMandat(Date datum) {
      if (datum==null || datum.after(new Date())) return false;
      datumMandat=datum;
      return true;
    }
  }

  private String name, iban, bic, glaeubigerId;
  private ArrayList<SepaZahlung> zahlungen=new ArrayList<SepaZahlung>();
  private TCValidCheck check=new TCValidCheck();

  public TCSepa(String name, String iban, String bic, String glaeubigerId) {
    this.name=name;
    this.iban=iban;
    this.bic=bic;
    this.glaeubigerId=glaeubigerId;
  }

  public SepaZahlung getNeueZahlung() {
    return new SepaZahlung();
  }

  public TCValidCheck addZahlung(SepaZahlung z) {
    TCValidCheck v=new TCValidCheck();
    if (TCString.isEmpty(z.inhaber)) z.inhaber=z.name;
    String wer=z.inhaber;
    if ((TCString.isEmpty(z.iban) || z.iban.length()<20) && (z.blz+" "+z.konto).matches("\\d{8} \\d{1,10}")) {
      String bban=z.blz+"0".repeat(10-z.konto.length())+z.konto;
      z.iban="DE"+String.format("%02d", 98-mod97(bban+"131400"))+bban;
    }
    if (z.bic!=null && z.bic.length()==8) z.bic+="XXX";
    if (TCString.isEmpty(wer)) v.addError("Name fehlt");
    if (z.iban==null || !z.iban.matches("[A-Z]{2}\\d{2}[A-Z0-9]{11,30}") || mod97(z.iban.substring(4)+z.iban.substring(0, 4))!=1) v.addError(wer+": IBAN fehlt oder ist ungültig");
    if (z.betrag.signum()<=0) v.addError(wer+": Betrag fehlt");
    if (TCString.isEmpty(z.mandatsReferenz)) v.addError(wer+": Mandatsreferenz fehlt");
    if (v.isValid()) zahlungen.add(z);
    else check.addError(v.getErrorString());
    return v;
  }

  private static int mod97(String text) {
    StringBuilder zahl=new StringBuilder();
    for (char c : text.toCharArray()) zahl.append(Character.getNumericValue(c));
    return new BigInteger(zahl.toString()).mod(BigInteger.valueOf(97)).intValue();
  }

  public boolean createSepaFile(File f) {
    if (TCString.isEmpty(name) || TCString.isEmpty(iban) || TCString.isEmpty(glaeubigerId)) {
      check.addError("Name, IBAN oder Gläubiger-ID des Vereins fehlt");
      return false;
    }
    if (zahlungen.isEmpty()) {
      check.addError("Keine gültige Zahlung");
      return false;
    }
    long nr=System.currentTimeMillis();
    String anzahl="<NbOfTxs>"+getAnzahl()+"</NbOfTxs><CtrlSum>"+getCtrlSum()+"</CtrlSum>";
    StringBuilder x=new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Document xmlns=\"urn:iso:std:iso:20022:tech:xsd:pain.008.001.02\"><CstmrDrctDbtInitn>\n<GrpHdr><MsgId>"
      +nr+"</MsgId><CreDtTm>"+LocalDateTime.now().withNano(0)+"</CreDtTm>"+anzahl+"<InitgPty><Nm>"+xml(name)+"</Nm></InitgPty></GrpHdr>\n<PmtInf><PmtInfId>"+nr
      +"</PmtInfId><PmtMtd>DD</PmtMtd>"+anzahl+"<PmtTpInf><SvcLvl><Cd>SEPA</Cd></SvcLvl><LclInstrm><Cd>CORE</Cd></LclInstrm><SeqTp>RCUR</SeqTp></PmtTpInf><ReqdColltnDt>"
      +LocalDate.now().plusDays(5)+"</ReqdColltnDt>\n<Cdtr><Nm>"+xml(name)+"</Nm></Cdtr><CdtrAcct><Id><IBAN>"+iban+"</IBAN></Id></CdtrAcct>"+bank("Cdtr", bic)
      +"<ChrgBr>SLEV</ChrgBr>\n<CdtrSchmeId><Id><PrvtId><Othr><Id>"+glaeubigerId+"</Id><SchmeNm><Prtry>SEPA</Prtry></SchmeNm></Othr></PrvtId></Id></CdtrSchmeId>\n");
    for (SepaZahlung z : zahlungen) {
      x.append("<DrctDbtTxInf><PmtId><EndToEndId>NOTPROVIDED</EndToEndId></PmtId><InstdAmt Ccy=\"EUR\">"+z.betrag+"</InstdAmt><DrctDbtTx><MndtRltdInf><MndtId>"
        +xml(z.mandatsReferenz)+"</MndtId><DtOfSgntr>"+new java.sql.Date(z.datumMandat.getTime())+"</DtOfSgntr></MndtRltdInf></DrctDbtTx>"+bank("Dbtr", z.bic)
        +"<Dbtr><Nm>"+xml(z.inhaber)+"</Nm></Dbtr><DbtrAcct><Id><IBAN>"+z.iban+"</IBAN></Id></DbtrAcct><RmtInf><Ustrd>"
        +xml(z.verwendungszweck)+"</Ustrd></RmtInf></DrctDbtTxInf>\n");
    }
    try {
      Files.writeString(f.toPath(), x+"</PmtInf></CstmrDrctDbtInitn></Document>\n");
      return true;
    } catch (Exception e) {
      check.addError("Datei nicht geschrieben: "+e);
      return false;
    }
  }

  private static String bank(String wer, String bic) {
    return "<"+wer+"Agt><FinInstnId>"+(TCString.isEmpty(bic) ? "<Othr><Id>NOTPROVIDED</Id></Othr>" : "<BIC>"+bic+"</BIC>")+"</FinInstnId></"+wer+"Agt>";
  }

  private static String xml(String text) {
    return text==null ? "" : text.replace("&", "&amp;").replace("<", "&lt;");
  }

  public TCValidCheck getValidCheck() {
    return check;
  }

  public int getAnzahl() {
    return zahlungen.size();
  }

  public BigDecimal getCtrlSum() {
    return zahlungen.stream().map(z -> z.betrag).reduce(BigDecimal.ZERO.setScale(2), BigDecimal::add);
  }
}
