package Modelo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simpleframework.xml.ElementList;

/**
 * Clase para almacenar y administrar una lista de objetos del tipo 'Uso de electrodoméstico'
 * @see UsoElectrodomestico
 */
public class UsosElectrodomesticos implements ObservadorInstalacion {

    @ElementList(required = false)
    private List<UsoElectrodomestico> _listaElectrodomesticos;
    /**
     * A raw list. The notify loop casts each element to ObservadorElectrodomesticos, so only that
     * type may be added.
     */
    private List _observadoresElectrodomesticos = new ArrayList();

    /**
     * Crea un objeto UsosElectrodomesticos
     */
    public UsosElectrodomesticos() {
        // Starts empty, so the list getter never returns null for an instance built here.
        this._listaElectrodomesticos = new ArrayList();
    }

    /**
     * Método para añadir un objeto UsoElectrodomestico a la lista de electrodomésticos
     * @param uso El objeto UsoElectrodomestico que vamos a añadir a la lista de electrodomésticos
     */
    public void anadirUsoElectrodomestico(UsoElectrodomestico uso) {
        _listaElectrodomesticos.add(uso);
        notificarObservadoresElectrodomesticos();
    }

    /**
     * Método que elimina un único objeto UsoElectrodomestico de la lista de electrodomésticos
     * @param uso  El objeto UsoElectrodomestico que vamos a eliminar
     */
    public void eliminarUsoElectrodomestico(UsoElectrodomestico uso) {
        // UsoElectrodomestico does not override equals, so only this exact instance is matched,
        // and only its first occurrence is removed.
        if(_listaElectrodomesticos.contains(uso)) {
            _listaElectrodomesticos.remove(uso);
        } else {
            System.out.println("El electrodomestico "+uso.get_nombre() +" no ha sido encontrado");
        }
        // Notifies even when the item was not found.
        notificarObservadoresElectrodomesticos();
    }

    /**
     * Método para eliminar todos los electrodomésticos de la lista
     */
    public void limpiarListaUsosElectrodomesticos() {
        this._listaElectrodomesticos.clear();
        this.notificarObservadoresElectrodomesticos();
    }

    /**
     * Método que elimina los objetos UsoElectrodomestico cuya corriente sea DC sólo y deja en la lista los objetos
     * UsoElectrodomestico con corriente AC
     * @see ControladorEquipamiento
     */
    public void set_electrodomesticosAdmitidos_AC() {
        // Si en la instalación se ha elegido AC, hay que desactivar aquellos electrodomesticos que sean sólo en DC
        try {
            // Removes through the iterator itself. Calling list.remove inside this loop would
            // throw ConcurrentModificationException. AC_DC items are kept.
            Iterator l = _listaElectrodomesticos.iterator();
            while(l.hasNext()) {
                UsoElectrodomestico uso = (UsoElectrodomestico) l.next();
                // Compares enum names as text. An item with no current is kept.
                if (uso.get_corriente().equals(Cargas.DC.toString())) {
                    l.remove();
                }
            }
            notificarObservadoresElectrodomesticos();
        } catch (Exception ex) {
            // Errors are only printed.
            System.err.println(ex);
        }
    }

    /**
     * Método que elimina los objetos UsoElectrodomestico cuya corriente sea AC sólo y deja en la lista los objetos
     * UsoElectrodomestico con corriente DC
     * @see ControladorEquipamiento
     */
    public void set_electrodomesticosAdmitidos_DC() {
        // Si en la instalación se ha elegido DC, hay que desactivar aquellos electrodomesticos que sean sólo en AC
        try {
            // Same rule as the AC filter: removal goes through the iterator, and AC_DC items stay.
            Iterator l = _listaElectrodomesticos.iterator();
            while(l.hasNext()) {
                UsoElectrodomestico uso = (UsoElectrodomestico) l.next();
                if (uso.get_corriente().equals(Cargas.AC.toString())) {
                    l.remove();
                }
            }
            notificarObservadoresElectrodomesticos();
        } catch (Exception ex) {
            System.err.println(ex);
        }
    }

    /**
     * Consigue la lista de electrodomésticos completa
     * @return La lista completa de electrodomésticos
     */
    public List get_listaElectrodomesticos() {
        // Returns the live list. Changes made through it skip the observers.
        return _listaElectrodomesticos;

    }

    /**
     * Método para registrar un observador a la lista de observadores de UsosElectrodomesticos
     * @param observador El observador que se va a añadir a la lista de observadores de UsosElectrodomesticos
     */
    public void registrarObservadorElectrodomesticos(ObservadorElectrodomesticos observador) {
        // The new observer is called at once so it matches the current list.
        _observadoresElectrodomesticos.add(observador);
        observador.electrodomesticosCambiados();
    }

    /**
     * Método para eliminar un observador de la lista de observadores UsosElectrodomesticos
     * @param observador
     */
    public void eliminarObservadorElectrodomesticos(ObservadorElectrodomesticos observador) {
        _observadoresElectrodomesticos.remove(observador);
    }

    /**
     * Avisa a los observadores de que la lista de electrodomésticos ha cambiado
     */
    private void notificarObservadoresElectrodomesticos() {
        Iterator i = _observadoresElectrodomesticos.iterator();
        while (i.hasNext()) {
            ((ObservadorElectrodomesticos)i.next()).electrodomesticosCambiados();
        }
    }

    /**
     * Método calback que se ejecuta cuando la instalación ha cambiado
     */
    @Override
    public void instalacionCambiada() {
        notificarObservadoresElectrodomesticos();
    }
}
