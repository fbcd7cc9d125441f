/*
 * Keeps an ordered registry of modules, each holding a name, one instance per class listed in its
 * definition, and an instance of its label class. addModul creates these objects through the
 * system class loader by no-argument construction, and the getters then look them up by module
 * index or by name. Lookup failures are printed to standard error and answered with null, an empty
 * string, 0 or -1 instead of an exception.
 */
package Kita.Kitadb;

import java.util.Vector;

public class classpreLoader {
  
  private Vector modules=new Vector();
  
  public void addModul(modulDefinitionloader mdf) {
    
    modul mo=new modul();
    
    mo.name=mdf.getModulname();

 
    // A class that cannot be found or instantiated is logged and skipped, so a module's object
    // list can be shorter than its definition list, and later indices shift.
    for (int i=0;i<mdf.getClasses().size();i++) {
      try {
        
        modulDefinitionloader.classdef cldef=(modulDefinitionloader.classdef)mdf.getClasses().elementAt(i);
        Class cl=ClassLoader.getSystemClassLoader().loadClass(cldef.classname);
        
        mo.classes.addElement(cl.newInstance());
        
        
      } catch (ClassNotFoundException e) {
        System.err.println(e);
      } catch (InstantiationException e) {
        System.err.println(e);
      } catch (IllegalAccessException e) {
        System.err.println(e);
     }
    }
    
    // If the label class fails, buttonpanel stays null, but the module is still registered.
    try {
      Class cl=ClassLoader.getSystemClassLoader().loadClass(mdf.getLableClass());
      mo.buttonpanel=cl.newInstance();
      
    } catch (ClassNotFoundException e) {
      System.err.println(e);
    } catch (InstantiationException e) {
      System.err.println(e);
    } catch (IllegalAccessException e) {
     System.err.println(e);
    }
    
    modules.addElement(mo);
  }
  
  public Object getLabelAt(int index) {
    Object mo;
    try {
      mo=((modul)modules.elementAt(index)).buttonpanel;
    } catch (IndexOutOfBoundsException e) {
      System.err.println(e);
      return null;
    }
    return mo;
  }
  public String getModulNameAt(int index) {
    String mo;
    try {
      mo=((modul)modules.elementAt(index)).name;
    } catch (IndexOutOfBoundsException e) {
      System.err.println(e);
      return "";
    }
    return mo;
  }
  
  public int getModulcount() {
    return modules.size();
  }
  
  /**
   * The name match ignores case and returns the first hit; -1 means no module has that name.
   */
  public int getModulIndex(String name) {
    for (int i=0;i< getModulcount() ;i++ ) {
      if (getModulNameAt(i).compareToIgnoreCase(name)==0){
        return i;
      }
    }
    return -1;
  }
  
  
  
  public Object getObject(String modul_name, String classname) {
    
    int mindex=getModulIndex(modul_name);
    // For an unknown module name the index is -1, and elementAt then throws an
    // ArrayIndexOutOfBoundsException, which this catch handles by returning null.
    try {
      modul mo=(modul)modules.elementAt(mindex);
      for (int i=0;i<mo.classes.size();i++) {
        // Classes are matched on their exact fully qualified runtime name, which is
        // case-sensitive, unlike module names.
        if (mo.classes.elementAt(i).getClass().getName().compareTo(classname)==0) {
          return mo.classes.elementAt(i);
        }
      }
    } catch (IndexOutOfBoundsException e) {
      System.err.println(e);
      return null;
    }
    return null;
  }
  
    public Object getObject(int mind, int clind) {
    
    try {
      modul mo=(modul)modules.elementAt(mind);
      return mo.classes.elementAt(clind);
      
    } catch (IndexOutOfBoundsException e) {
      System.err.println(e);
      return null;
    }
    
  }
    
    
    
  public int getObjectcount(int mind) {    
    try {
      modul mo=(modul)modules.elementAt(mind);
      return mo.classes.size();
      
    } catch (IndexOutOfBoundsException e) {
      System.err.println(e);
      return 0;
    }
    
  }
  
  
  
  
  
  private void classInit(modulDefinitionloader mdf) {
  }

  
  
  private class modul {
    public String name;
    public Object buttonpanel;
    public Vector classes=new Vector();
    
    public modul() {
    }
  }
}
