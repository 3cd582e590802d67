package Modelo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;

import org.simpleframework.xml.Element;

/**
 * Clase para representar el tipo o clase de instalación (FV o EoL). Su función es registrar observadores que se notifican cuando la instalación actual cambia.
 * El controlador de instalación se registra y notifica a la vista y a su vez elige entre FV o EoL
 * Contiene información acerca de la imagen de la instalación y se guarda un booleano indicando si debemos calcular la protección o no.
 * @see ControladorInstalacion
 * @see  Generator
 */
public class TipoInstalacion implements ObservadorInstalacion {

    /**
     * Every annotated field is optional, so a missing element leaves null, 0 or false.
     */
    @Element(required = false)
    private CategoriaInstalacion _categoriaInstalacion;        //Campo para definir si la instalación sera FV, EoL o mixta
    @Element(required = false)
    private Cargas _cargas; //Campo para definir si la instalación es en AC o DC o AC y DC
    /**
     * Not annotated, so it is never saved. Loading only injects _urlImagen, so this stays null
     * until set_urlImagen is called.
     */
    private ImageIcon _tipoInstalacionImagen; //Imagen de la instalación en caso de elegir plantilla
    @Element(required = false)
    private String _tipoInstalacionNombre; //Nombre del tipo de instalación elegida (en caso de elegir plantilla)
    @Element(required = false)
    private int _tipoInstalacionID;    //Código del tipo de instalación FV elegida (en caso de elegir plantilla)
    @Element(required = false)
    private String _urlImagen;
    @Element(required = false)
    private boolean _esComprobacion; //Booleano que indica si el calculo es solo de comprobar o de generar instalación
    @Element(required = false)
    private boolean _invEnReg;

    /**
     * Not annotated, so observers are not saved and have to be registered again after loading.
     */
    private List<ObservadorTipoInstalacion> _observadores = new ArrayList(); //Array para almacenar los observadores de este objeto

    /**
     * Constructor de TipoFV. Por defecto, si no se indica lo contrario, se asume que será un cálculo de generación de instalación.
     */
    public TipoInstalacion() {
        // A new instance means generation, not checking, and AC_DC loads until told otherwise.
        _esComprobacion = false;
        // The constructor does not notify, and no observer can be registered yet anyway.
        this.setCargasACDC();
    }

    /**
     * Registra un observador de TipoInstalacion
     * @param observador El observador a añadir
     */
    public void registrarObservador(ObservadorTipoInstalacion observador) {
        _observadores.add(observador);
    }

    /**
     * Elimina un observador de TipoInstalacion
     * @param observador El observador a eliminar
     */
    public void eliminarObservador(ObservadorTipoInstalacion observador) {
        _observadores.remove(observador);
    }

    /**
     * Avisa a los observadores de que TipoInstalacion ha cambiado
     */
    private void notificarObservadoresTipoInstalacion() {
        Iterator i = _observadores.iterator();
        while (i.hasNext()) ((ObservadorTipoInstalacion) i.next()).TipoInstalacionCambiado();
    }

    /**
     * Consigue la categoría de instalación (FV o EoL)
     * @return La categoría de instalación
     */
    public CategoriaInstalacion get_categoriaInstalacion() {
        return _categoriaInstalacion;
    }

    /**
     * Consigue el nombre de la instalación escogida
     * @return El nombre de la instalación escogida
     */
    public String get_tipoInstalacionNombre() {
        // Never returns null; a missing name gives an empty string.
        if (_tipoInstalacionNombre != null)
            return _tipoInstalacionNombre;
        else
            return "";
    }

    /**
     * Consigue el código de la instalación FV elegida
     * @return El código de la instalación FV elegida
     */
    public int get_tipoInstalacionID() {
        return _tipoInstalacionID;
    }

    /**
     * Consigue el objeto ImageIcon que contiene la imagen de la instalación FV elegida
     * @return
     */
    public ImageIcon get_tipoInstalacionImagen() {
        return _tipoInstalacionImagen;
    }

    /**
     * Consigue la url de la imagen de la instalación FV elegida
     * @return La url de la imagen de la instalación FV escogida
     */
    public String get_urlImagen() {
        return _urlImagen;
    }

    /**
     * Indica si el cálculo es solo de comprobar o si requiere generar instalación
     * @return El booleano con la escogida hecha
     */
    public boolean get_esComprobacion() {
        return _esComprobacion;
    }

    /**
     * Consigue el tipo de corriente en la instalación: AC, DC o ambas
     * @return
     */
    public Cargas get_cargas() {
        return _cargas;
    }

    /**
     * Consigue el valor del booleano _invEnReg
     * @return true si necesita inversores, false en caso contrario
     */
    public boolean get_invEnReg() {
        return _invEnReg;
    }

    /**
     * Método que establece el valor del tipo de instalación a FV
     */
    public void seHaElegidoInstFV() {
        // The category setters do not notify. Observers only see the new category after a
        // notifying setter or instalacionCambiada runs.
        _categoriaInstalacion = CategoriaInstalacion.FV;
    }

    /**
     * Método que establece el valor del tipo de instalación a EoL
     */
    public void seHaElegidoInstEol() {
        _categoriaInstalacion = CategoriaInstalacion.EOL;
    }

    /**
     * Método que establece el valor del tipo de instalación a Mixto
     */
    public void seHaElegidoInstMixta() {
        _categoriaInstalacion = CategoriaInstalacion.MIXTA;
    }

    /**
     * Establece el campo _cargas que consiste en definir que tipo de corriente circula por todos los tramos de la insatlación
     */
    public void setCargasAC() {
        // The load setters do not notify either.
        _cargas = Cargas.AC;
    }

    /**
     * Establece el campo _cargas que consiste en definir que tipo de corriente circula por todos los tramos de la insatlación
     */
    public void setCargasDC() {
        _cargas = Cargas.DC;
    }

    /**
     * Establece el campo _cargas que consiste en definir que tipo de corriente circula por todos los tramos de la insatlación.
     * En esta caso, es nula y se define la corriente de cada equipamiento por separado
     */
    public void setCargasACDC() {
        _cargas = Cargas.AC_DC;
    }

    /**
     * Establece el campo _categoríaInstalación, es decir si la instalación va a ser FV, EoL o mixta
     * @param _categoriaInstalacion
     */
    public void set_categoriaInstalacion(CategoriaInstalacion _categoriaInstalacion) {
        this._categoriaInstalacion = _categoriaInstalacion;
    }

    /**
     * Establece el nombre de la instalación elegida teniendo como base una plantilla
     * @param _tipoInstalacionNombre
     */
    public void set_tipoInstalacionNombre(String _tipoInstalacionNombre) {
        // Does not notify. Observers only see a new name after a notifying call such as
        // set_tipoInstalacionID.
        this._tipoInstalacionNombre = _tipoInstalacionNombre;
    }

    /**
     * Establece el ID (código) de la instalación elegida teniendo como base una plantilla
     * @param _tipoInstalacionID
     */
    public void set_tipoInstalacionID(int _tipoInstalacionID) {
        this._tipoInstalacionID = _tipoInstalacionID;
        notificarObservadoresTipoInstalacion();
    }

    /**
     * Establece la imagen que se va a mostrar de la instalación en el Main, por ahora sólo se usa en instalaciones FV
     * @param _tipoInstalacionImagen
     */
    public void set_tipoInstalacionImagen(ImageIcon _tipoInstalacionImagen) {
        this._tipoInstalacionImagen = _tipoInstalacionImagen;
    }

    /**
     * Establece la url de la imagen para la instalación elegida teniendo como base una plantilla
     * @param _urlImagen
     */
    public void set_urlImagen(String _urlImagen) {
        this._urlImagen = _urlImagen;
        // The image is loaded from the classpath under /Vista/. If no resource matches,
        // getResource returns null and the ImageIcon constructor fails. _urlImagen has already
        // been replaced by then, and no notification is sent.
        this.set_tipoInstalacionImagen(new ImageIcon (getClass().getResource("/Vista/"+_urlImagen)));
        // Notifies only after both the URL and the image are set, so observers see a matching
        // pair.
        notificarObservadoresTipoInstalacion();
    }

    /**
     * Indica si el cálculo es solo de comprobar o si requiere generar instalación
     * @param _esComprobacion Booleano que indica si el calculo es comprobacion o generacion
     */
    public void set_esComprobacion(boolean _esComprobacion) {
        this._esComprobacion = _esComprobacion;
        // Notifies, unlike set_invEnReg below, which changes the flag silently.
        notificarObservadoresTipoInstalacion();
    }

    /**
     * Establece el valor del booleano _invEnReg
     * @param _invEnReg
     */
    public void set_invEnReg(boolean _invEnReg) {
        this._invEnReg = _invEnReg;
    }
    
    /**
     * Método calback que se ejecuta cuando la instalación ha cambiado
     */
    @Override
    public void instalacionCambiada() {
        notificarObservadoresTipoInstalacion();
    }
}
