// Stand-in for the maker's Tools library, which no registry serves: only the member that this program calls.
package Tools.TC;

import java.io.File;

import javax.swing.JFileChooser;

public class TCFile {

  public static File fileChooserSave(String titel, File ordner, String name) {
    JFileChooser fc=new JFileChooser(ordner);
    fc.setDialogTitle(titel);
    fc.setSelectedFile(new File(ordner, name));
    return fc.showSaveDialog(null)==JFileChooser.APPROVE_OPTION ? fc.getSelectedFile() : null;
  }
}
