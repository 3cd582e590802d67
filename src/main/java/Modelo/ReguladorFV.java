package Modelo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simpleframework.xml.Element;

/**
 * Clase que representa un regulador solar para instalaciones FV
 * @see Instalacion
 * @see Sistema
 */
public class ReguladorFV implements ObservadorInstalacion {

    /**
     * Every persisted field is optional, so an XML document without one leaves the Java default:
     * null for the name, 0 for the ID and both currents.
     */
    @Element(required = false)
    private String _tipoReguladorNombre;    //Nombre del tipo de regulador elegido
    @Element(required = false)
    private int _tipoReguladorID;   //ID del tipo de regulador FV elegido
    @Element(required = false)
    private float _corrientePicoMaxRegulador;   //Corriente máxima soportada por el regulador
    @Element(required = false)
    private float _corrienteNecesariaRegulador; //Corriente necesaria para la instalación

    /**
     * Not annotated, so observers are never written to XML and have to be registered again on
     * every new instance.
     */
    private List<ObservadorReguladorFV> _observadores = new ArrayList(); //Observadores del regulador FV

    /**
     * Registra un observador de ReguladorFV
     * @param observador El observador a añadir
     */
    public void registrarObservador(ObservadorReguladorFV observador) {
        _observadores.add(observador);
    }

    /**
     * Elimina un observador de ReguladorFV
     * @param observador El observador a eliminar
     */
    public void eliminarObservador(ObservadorReguladorFV observador) {
        _observadores.remove(observador);
    }

    /**
     * Avisa a los observadores de que el Regulador FV ha cambiado
     */
    private void notificarObservadoresReguladorFV() {
        // Walks the live list, so an observer that registers or removes itself during the callback
        // makes the ArrayList iterator throw ConcurrentModificationException.
        Iterator i = _observadores.iterator();
        while (i.hasNext()) ((ObservadorReguladorFV) i.next()).ReguladorFVCambiado();
    }

    /**
     * Consigue el nombre del regulador FV elegido
     * @return El nombre del regulador
     */
    public String get_tipoReguladorNombre() {
        return _tipoReguladorNombre;
    }

    /**
     * Consigue el ID del tipo de regulador FV elegido
     * @return El ID del regulador
     */
    public int get_tipoReguladorID() {
        return _tipoReguladorID;
    }

    /**
     * Consigue la corriente máxima soportada por el regulador FV
     * @return La corriente máxima soportada
     */
    public float get_corrientePicoMaxRegulador() {
        return _corrientePicoMaxRegulador;
    }

    /**
     * Consigue la corriente necesaria para el regulador FV
     * @return La corriente necesaria
     */
    public float get_corrienteNecesariaRegulador() {
        return _corrienteNecesariaRegulador;
    }

    /**
     * Establece el nombre del regulador FV elegido
     * @param _tipoReguladorNombre
     */
    public void set_tipoReguladorNombre(String _tipoReguladorNombre) {
        this._tipoReguladorNombre = _tipoReguladorNombre;
        // Every setter notifies, even when the new value equals the old one.
        notificarObservadoresReguladorFV();
    }

    /**
     * Establece el ID del tipo de regulador FV elegido
     * @param _tipoReguladorID El ID del regulador FV elegido
     * @see TipoReguladorFV
     */
    public void set_tipoReguladorID(int _tipoReguladorID) {
        this._tipoReguladorID = _tipoReguladorID;
        notificarObservadoresReguladorFV();
    }

    /**
     * Establece la capacidad de corriente máxima soportada por el regulador FV
     * @param _corrientePicoMaxRegulador
     */
    public void set_corrientePicoMaxRegulador(float _corrientePicoMaxRegulador) {
        this._corrientePicoMaxRegulador = _corrientePicoMaxRegulador;
        notificarObservadoresReguladorFV();
    }

    /**
     * Establece la corriente necesaria en el regulador FV
     * @param _corrienteNecesariaRegulador
     */
    public void set_corrienteNecesariaRegulador(float _corrienteNecesariaRegulador) {
        this._corrienteNecesariaRegulador = _corrienteNecesariaRegulador;
        notificarObservadoresReguladorFV();
    }

    /**
     * Método calback que se ejecuta cuando la instalación ha cambiado
     */
    @Override
    public void instalacionCambiada() {
        // Relays any installation change to this regulator's own observers, so they refresh
        // without a regulator field changing.
        notificarObservadoresReguladorFV();
    }
}
