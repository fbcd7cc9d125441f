/*
 * Reads a module definition from a classpath properties file, exposing its name and label keys and
 * turning the comma-separated classes key into trimmed classdef entries.
 */
package Kita.Kitadb;

import java.io.InputStream;
import java.util.Properties;
import java.util.Vector;

public class modulDefinitionloader {

  public class classdef {
    public String classname;
  }

  private Properties def=new Properties();
  private Vector classes=new Vector();

  public modulDefinitionloader(String resource) {
    try (InputStream in=getClass().getResourceAsStream(resource)) {
      // A missing resource gives a null stream, so load throws; the error is only printed, and
      // every key then reads as empty.
      def.load(in);
    } catch (Exception e) {
      System.err.println("Moduldefinition "+resource+": "+e);
    }
    // Splitting empty text yields one empty string, so without a classes key the list holds one
    // classdef with an empty name.
    for (String name : def.getProperty("classes", "").split(",")) {
      classdef cd=new classdef();
      cd.classname=name.trim();
      classes.addElement(cd);
    }
  }
  public String getModulname() {
    return def.getProperty("name", "");
  }
  public String getLableClass() {
    return def.getProperty("label", "");
  }
  public Vector getClasses() {
    return classes;
  }
}
