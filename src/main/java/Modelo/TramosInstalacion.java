package Modelo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simpleframework.xml.ElementList;

/**
 * Clase para almacenar todos los tramos de cableado en la instalación
 * @see TramoCableado
 * @see Conectar
 */
public class TramosInstalacion implements ObservadorInstalacion {

    @ElementList (required = false)
    private List<TramoCableado> _listaTramos; //Lista que almacena todos los objetos tramoCableado que conforma el cableado de la instalación
    
    private List<ObservadorTramosInstalacion> _observadores = new ArrayList(); //Array para almacenar los observadores de este objeto

    /**
     * Crea un objeto de la clase TramosInstalacion
     */
    public TramosInstalacion() {
        // Starts empty, so get_listaTramos never returns null for an instance built here.
        this._listaTramos = new ArrayList();
    }

    /**
     * Método para añadir un observador a la lista de observadores del objeto TramosInstalacion
     * @param observador El observador a añadir
     */
    public void registrarObservador(ObservadorTramosInstalacion observador) {
        // Calls the new observer at once so it syncs with the current list without waiting for a
        // change.
        _observadores.add(observador);
        observador.TramosInstalacionCambiados();
    }

    /**
     * Método para eliminar un observador de la lista de observadores de TramosInstalacion
     * @param observador El observador a eliminar de la lista de observadores de TramosInstalacion
     */
    public void eliminarObservador(ObservadorTramosInstalacion observador) {
        _observadores.remove(observador);
    }

    /**
     * Método para notificar a todos los observadores de la clase TramosInstalacion cuando se ha cambiado algo en ella
     */
    private void notificarObservadoresTramosInstalacion() {
        Iterator i = _observadores.iterator();
        while (i.hasNext()) ((ObservadorTramosInstalacion) i.next()).TramosInstalacionCambiados();
    }

    /**
     * Método para añadir un tramo de cableado a lista de tramos de la instalación
     * @param tramo El objeto TramoCableado a añadir a la lista de tramos de la instalación
     */
    public void anadirTramoCableado(TramoCableado tramo) {
        _listaTramos.add(tramo);
        notificarObservadoresTramosInstalacion();
    }

    /**
     * Método para eliminar un tramo específico de cableado de la lista de tramos de la instalación
     * @param tramo El objeto TramoCableado a eliminar de la lista de tramos del cablado
     */
    public void eliminarTramoCableado(TramoCableado tramo) {
        // TramoCableado does not override equals, so this matches the same instance, and only its
        // first occurrence is removed.
        if(_listaTramos.contains(tramo)) {
            _listaTramos.remove(tramo);
        } else {
            // A null tramo that is not in the list throws here when its name is read.
            System.out.println("Tramo "+tramo.get_nombre() + " no encontrado!");
        }
        // Observers are notified even when nothing was removed.
        notificarObservadoresTramosInstalacion();
    }

    /**
     * Método para eliminar todos los tramos de cableado de la lista de tramos (TramosInstalacion)
     */
    public void limpiarListaTramosInstalacion() {
        _listaTramos.clear();
        notificarObservadoresTramosInstalacion();
    }

    /**
     * Método para conseguir la lista de todos los tramos del objeto TramosInstalacion del sistema
     * @return La lista de tramos de la instalación
     */
    public List get_listaTramos() {
        // Returns the live list. Changes made through it skip the observers.
        return _listaTramos;
    }



    /**
     * Método calback que se ejecuta cuando la instalación ha cambiado
     */
    @Override
    public void instalacionCambiada() {
        notificarObservadoresTramosInstalacion();
    }
}
