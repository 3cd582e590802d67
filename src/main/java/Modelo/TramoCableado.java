package Modelo;

import org.simpleframework.xml.Element;

/**
 * Esta clase genera un tramo del cableado de la instalación, siendo las variables mas usadas para el calculo la longitud y la intensidad.
 * Su método set se activa desde controlador cuando se selecciona un tramo.
 * @see Generator
 */
public class TramoCableado {

    /**
     * Every field is optional, so a missing element leaves null, 0 or false.
     */
    @Element(required = false)
    private String _nombre; //Nombre del tramo de cableado
    @Element(required = false)
    private float _longitud;    //Longitud de cableado
    @Element(required = false)
    private float _intensidad; //Intensidad online máxima admitida
    /**
     * The value is whatever the caller passes; the copper meaning in the comment is not enforced.
     */
    @Element(required = false)
    private float _ro; //Coeficiente de resistencia del cobre
    @Element(required = false)
    private float _caidaTension; //Caida máxima admitida en la instalación
    @Element(required = false)
    private float _tension; //Tension
    @Element(required = false)
    private float _seccion; //Seccion que se va a usar por defecto
    @Element(required = false)
    private boolean _disponible; //Cuantificador para averiguar si se ha añadido un tramo al sistema o no

    /**
     * Genera un tramo de cableado vacío
     */
    public TramoCableado() {

    }

    /**
     * Crea un tramo de cableado con unos valores determinados en sus atributos
     * @param nomb Nombre del objeto TramoCableado
     * @param longi Longitud del tramo de cableado
     * @param inten Intensidad máxima admitida en el cableado
     * @param ro Coeficiente de resistividad del cable utilizado (por defecto el cobre)
     * @param caidaTen Caída máxima admitida en el sistema
     * @param tens Tensión
     * @param sec Sección
     * @param disp Indica si el cableado se añadió al sistema de cableado de la instalación
     */
    public TramoCableado(String nomb,float longi, float inten, float ro, float caidaTen, float tens, float sec, boolean disp) {
        // Stores every argument as given, with no checks; zero or negative lengths, currents or
        // sections are accepted.
        _nombre = nomb;
        _longitud = longi;
        _intensidad = inten;
        _ro = ro;
        _caidaTension = caidaTen;
        _tension = tens;
        _seccion = sec;
        // Only a flag. Setting it does not add the tramo to TramosInstalacion, and adding it there
        // does not set the flag.
        _disponible = disp;
    }

    /**
     * Consigue el nombre del objeto TramoCableado
     * @return El nombre del objeto
     */
    public String get_nombre() {
        return _nombre;
    }

    /**
     * Consigue la longitud de la instalación
     * @return La longitud de la instalación
     */
    public float get_longitud() {
        return _longitud;
    }

    /**
     * Consigue la intensidad de corriente que soporta el cableado
     * @return La intensidad de corriente que soporta el cableado
     */
    public float get_intensidad() {
        return _intensidad;
    }

    /**
     * Consigue el coeficiente de resistividad del cableado
     * @return El coeficiente de resistividad del cableado
     */
    public float get_ro() {
        return _ro;
    }

    /**
     * Consigue que caída máxima admitida en la instalación
     * @return La caída de tensión máxima admitida
     */
    public float get_caidaTension() {
        return _caidaTension;
    }

    /**
     * Consigue el valor de la tensión de la instalación
     * @return La tensión de la isntalación
     */
    public float get_tension() {
        return _tension;
    }

    /**
     * Consigue la sección del cableado de la instalación
     * @return La sección del cableado de la instalación
     */
    public float get_seccion() {
        return _seccion;
    }

    /**
     * Consigue el valor del booleano de cableado disponible
     * @return true si está añadido, false en caso contrario
     */
    public boolean get_disponible() {
        return _disponible;
    }

    /**
     * Establece el nombre del tramo de cableado
     * @param _nombre
     */
    public void set_nombre(String _nombre) {
        // TramoCableado has no observers. Changing a tramo that is already in TramosInstalacion
        // does not notify that list's observers.
        this._nombre = _nombre;
    }

    /**
     * Establece la longitud del tramo de cableado
     * @param _longitud
     */
    public void set_longitud(float _longitud) {
        this._longitud = _longitud;
    }

    /**
     * Establece la intensidad máxima del cableado
     * @param _intensidad
     */
    public void set_intensidad(float _intensidad) {
        this._intensidad = _intensidad;
    }

    /**
     * Establece el valor del coeficiente de resistividad del cableado
     * @param _ro
     */
    public void set_ro(float _ro) {
        this._ro = _ro;
    }

    /**
     * Establece el valor de la caída de tensión máxima admitida en la instalación
     * @param _caidaTension
     */
    public void set_caidaTension(float _caidaTension) {
        this._caidaTension = _caidaTension;
    }

    /**
     * Establece la tensión de la instalación
     * @param _tension
     */
    public void set_tension(float _tension) {
        this._tension = _tension;
    }

    /**
     * Establece la sección del cableado de la instalación
     * @param _seccion
     */
    public void set_seccion(float _seccion) {
        this._seccion = _seccion;
    }

    /**
     * Establece el valor del booleano que indica si el objeto TramoCableado está añadido al cableado de la instalación
     * @param _disponible true si está añadido, false en caso contrario
     */
    public void set_disponible(boolean _disponible) {
        this._disponible = _disponible;
    }
    
}
