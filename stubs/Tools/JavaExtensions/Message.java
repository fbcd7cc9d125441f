// Stand-in for the maker's Tools library, which no registry serves: only the members that this program calls.
package Tools.JavaExtensions;

import java.awt.Component;

import javax.swing.JOptionPane;

public class Message {

  public static void error(Component parent, String text) {
    JOptionPane.showMessageDialog(parent, text, "Fehler", JOptionPane.ERROR_MESSAGE);
  }

  public static void info(Component parent, String text) {
    JOptionPane.showMessageDialog(parent, text, "Information", JOptionPane.INFORMATION_MESSAGE);
  }
}
