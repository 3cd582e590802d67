/*
 * Enumerates the load kinds and gives each one a display label.
 */
package Modelo;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;

@Default(DefaultType.FIELD)
public enum Cargas {
	AC,
	DC,
	AC_DC;
	
	/**
	 * AC_DC shows as "AC/DC", unlike its constant name; the default branch returns an empty
	 * string, but no constant reaches it.
	 */
	@Override
    public String toString() {
        switch (this) {
            case AC:
                return "AC";
            case DC:
                return "DC";
            case AC_DC:
                return "AC/DC";
            default:
                return "";
        }
    }
}
