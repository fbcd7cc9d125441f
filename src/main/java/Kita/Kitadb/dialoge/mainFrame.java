/*
 * Builds the main window, stores itself in the static instance that other code uses as the parent
 * for dialogs, and registers each name in module with a classpreLoader from
 * /module/<name>.properties. setButtonleiste later fills the top bar with each module's label
 * component, skipping any module whose label is null or for which the current user has no right.
 */
package Kita.Kitadb.dialoge;

import Kita.Kitadb.*;
import Kita.Kitadb.dbacces.sqlControl;

import java.awt.*;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class mainFrame extends JFrame {
  public static mainFrame instance;
  private static final String[] module={"dtaus"};
  private classpreLoader preloader=new classpreLoader();
  private JPanel buttonleiste=new JPanel(new FlowLayout(FlowLayout.LEFT));

  public mainFrame(sqlControl dbc, splashDLG splash, kitamain kita) {
    super(kitamain.titel+" "+kitamain.version);
    instance=this;
    setIconImage(kitamain.getWindowIcon(getClass()));
    setDefaultCloseOperation(EXIT_ON_CLOSE);
    add(buttonleiste, BorderLayout.NORTH);
    for (String modul : module) {
      preloader.addModul(new modulDefinitionloader("/module/"+modul+".properties"));
    }
  }

  public void setButtonleiste() {
    buttonleiste.removeAll();
    for (int i=0;i<preloader.getModulcount();i++) {
      Object label=preloader.getLabelAt(i);
      // The label is cast to Component, so a module's label object must be a Swing component.
      if (label!=null && kitamain.accesmanager.hatRecht(preloader.getModulNameAt(i))) buttonleiste.add((Component)label);
    }
    // revalidate makes the layout pick up the removed and added buttons.
    buttonleiste.revalidate();
  }
}
