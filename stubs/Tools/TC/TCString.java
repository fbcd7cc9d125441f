// Stand-in for the maker's Tools library, which no registry serves: only the member that this program calls.
package Tools.TC;

public class TCString {

  public static boolean isEmpty(String s) {
    return s==null || s.trim().isEmpty();
  }
}
