package Vista;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.filechooser.FileFilter;

/*
 * Filters files by extension
 */
public class FiltradoArchivos extends FileFilter {

    /**
     * Keys are lower-case extensions; only their presence matters, the stored value is never read.
     */
    private Hashtable _filtros = null;
    private String _descripcion = null;
    private String _descripcionCompleta = null;
    private boolean _usarExtensionesEnDescripcion = true;

    //-------------------------------------
    public FiltradoArchivos() {
    	
        // Every constructor runs this one, so _filtros exists before any addExtension call.
        _filtros = new Hashtable();
        
    } // enddef

    //-------------------------------------
    public FiltradoArchivos(String extension) {
    	
        this(extension,null);
        
    } // enddef

    //-------------------------------------
    public FiltradoArchivos(String extension, String descripcion) {
    	
        this();
        if(extension!=null) addExtension(extension);
        if(descripcion!=null) setdescripcion(descripcion);
        
    } // enddef

    //-------------------------------------
    public FiltradoArchivos(String[] filtros) {
    	
        this(filtros,null);
        
    } // enddef

    //-------------------------------------
    public FiltradoArchivos(String[] filtros, String descripcion) {
    	
        this();
        // A null array, or a null entry passed on to addExtension, throws NullPointerException.
        for (int i = 0; i < filtros.length; i++) {
            //Add filters one by one
            addExtension(filtros[i]);
        }
        
        if(descripcion!=null) setdescripcion(descripcion);
        
    } // enddef

    //-------------------------------------
    //Return true if this file should be shown in file chooser
    ///-------------------------------------
    public boolean accept(File f) {
    	
        if(f != null) {
            // Directories are always accepted so the chooser can still browse into folders.
            if(f.isDirectory()) {
                return true;
            }
            String extension = getExtension(f);
            // The extension is lower-cased, so matching ignores case: "FOTO.JPG" passes a "jpg"
            // filter.
            if(extension != null && _filtros.get(getExtension(f)) != null) {
                return true;
            };
        }
        
        return false;
        
    } // enddef

    //-------------------------------------
    //Return the extension portion of the file's name
    //-------------------------------------
    public String getExtension(File f) {
    	
        if(f != null) {
            String filename = f.getName();
            int i = filename.lastIndexOf('.');
            // A dot at the start or end gives no extension: ".profile" and "data." yield null,
            // while "a.tar.gz" yields "gz".
            if(i>0 && i<filename.length()-1) {
                return filename.substring(i+1).toLowerCase();
            };
        }
        
        return null;
        
    } // enddef
    
    //-------------------------------------
    //Adds a filetype "dot" extension to filter against.
    //For example: the following code will create a filter that filter
    //out all files except those that end in ".jpg" and ".tif":
    //   FiltradoArchivos filter = new FiltradoArchivos();
    //   filter.addExtension("jpg");
    //   filter.addExtension("tif");
    //The extension is given without the leading ".".
    //-------------------------------------
    
    public void addExtension(String extension) {
    	
        if(_filtros == null) {
            _filtros = new Hashtable(5);
        }
        
        // Adding a duplicate just overwrites the same key; the cached description is dropped so it
        // is rebuilt with the new list.
        _filtros.put(extension.toLowerCase(), this);
        _descripcionCompleta=null;
        
    } // enddef

    //-------------------------------------
    //Returns the human readable description of this filter.
    //-------------------------------------
    
    public String getDescription() {
    	
        // The text is cached until an extension, the description or the list flag changes.
        if(_descripcionCompleta == null) {
        
            // Without a custom description, or with the list enabled, this builds e.g. "Images
            // (.jpg, .tif)"; the extensions come in hashtable order, not the order they were
            // added.
            if(_descripcion == null || isExtensionListIndescripcion()) {
                _descripcionCompleta = (_descripcion==null) ? "(" : _descripcion + " (";
                
                // build the description from the extension list
                Enumeration extensions = _filtros.keys();
                
                if(extensions != null) {
                    // The first key is read unconditionally, so at least one extension must be
                    // registered before asking for the description.
                    _descripcionCompleta += "." + (String) extensions.nextElement();
                    while (extensions.hasMoreElements()) {
                        _descripcionCompleta += ", ." + (String) extensions.nextElement();
                    }
                }
                
                _descripcionCompleta += ")";
                
            } else {
                // Custom description shown alone when the extension list is turned off.
                _descripcionCompleta = _descripcion;
            }
        }
        
        return _descripcionCompleta;
        
    } // enddef

    //-------------------------------------
    //Sets the human readable description of this filter. For
    //   example: filter.setdescripcion("Gif and JPG Images");
    //-------------------------------------
    public void setdescripcion(String descripcion) {
    	
        _descripcion = descripcion;
        _descripcionCompleta = null;
        
    } // enddef

    //-------------------------------------
    //Determines whether the extension list (.jpg, .gif, etc)
    //should show up in the human readable description.
    //Only relevant if a custom description has been defined.
    //-------------------------------------
    public void setExtensionListIndescripcion(boolean b) {
    	
        _usarExtensionesEnDescripcion = b;
        _descripcionCompleta = null;
        
    } // enddef

    //-------------------------------------
    //Returns whether the extension list (.jpg, .gif, etc)
    //should show up in the human readable description.
    //Only relevant if a custom description has been defined.
    //-------------------------------------
    public boolean isExtensionListIndescripcion() {
    	
        return _usarExtensionesEnDescripcion;
        
    } // enddef

} // end class FiltradoArchivos
