/*
 * Keeps two static strings for the whole program: a path set through setLFPath, and a value that
 * loadaktuellLF reads from a file with surrounding whitespace trimmed. Both are empty until set.
 */
package Kita.Kitadb;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class lfManager {
  private static String lfPath="";
  private static String aktuellLF="";

  public static void loadaktuellLF(String datei) throws IOException {
    aktuellLF=Files.readString(Path.of(datei)).trim();
  }
  public static void setLFPath(String pfad) {
    lfPath=pfad;
  }
  public static String getLFPath() {
    return lfPath;
  }
  public static String getaktuellLF() {
    return aktuellLF;
  }
}
