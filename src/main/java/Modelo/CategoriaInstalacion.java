/*
 * Lists the three installation categories with readable labels.
 */
package Modelo;

public enum CategoriaInstalacion {
	FV,
	EOL,
	MIXTA;
	
	/**
	 * The labels differ from the constant names, so valueOf cannot parse what toString returns.
	 */
	@Override
    public String toString() {
        switch (this) {
            case FV:
                return "Fotovoltaica";
            case EOL:
                return "Eolica";
            case MIXTA:
                return "Mixta";
            default:
                return "";
        }
    }
}
