// Stand-in for the maker's Tools library, which no registry serves: only the members that this program calls.
package Tools.TC;

import java.util.ArrayList;

public class TCValidCheck {

  private ArrayList<String> fehler=new ArrayList<String>();

  public void addError(String text) {
    fehler.add(text);
  }

  public boolean isValid() {
    return fehler.isEmpty();
  }

  public boolean isInvalid() {
    return !isValid();
  }

  public String getErrorString() {
    return String.join("\n", fehler);
  }
}
