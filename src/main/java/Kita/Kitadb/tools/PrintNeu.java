/*
 * Writes two start lines to standard error: the title, version and start time, then the Java
 * version, operating system and kitamain.basedir.
 */
package Kita.Kitadb.tools;

import Kita.Kitadb.kitamain;

import java.util.Date;

public class PrintNeu {

  public static void bootReport() {
    System.err.println("Start "+kitamain.titel+" "+kitamain.version+" am "+new Date());
    System.err.println("Java "+System.getProperty("java.version")+", "+System.getProperty("os.name")+" "+System.getProperty("os.version")+", "+kitamain.basedir);
  }
}
