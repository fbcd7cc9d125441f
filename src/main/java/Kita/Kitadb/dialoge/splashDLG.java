/*
 * Shows a borderless start window with the title and version in the center and a status label at
 * the bottom, which callers get through getOutLabel.
 */
package Kita.Kitadb.dialoge;

import Kita.Kitadb.kitamain;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JWindow;

public class splashDLG extends JWindow {
  private JLabel outLabel=new JLabel(" ", JLabel.CENTER);

  public splashDLG() {
    add(new JLabel(kitamain.titel+" "+kitamain.version, JLabel.CENTER));
    add(outLabel, BorderLayout.SOUTH);
    setSize(320, 200);
  }

  public JLabel getOutLabel() {
    return outLabel;
  }
}
