package Modelo;

/**
 * Interfaz que obliga a todos los tipos de instalación a dimensionar
 *
 */
public interface iDimensionar {

    /**
     * Returns nothing; implementations report their results only through state changes.
     */
    public void dimensionar();


}
