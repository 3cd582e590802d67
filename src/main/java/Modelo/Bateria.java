/*
 * Keeps the battery-bank data of a design: chosen type, count, capacity and voltage, efficiency
 * and discharge limits with defaults, and computed needs. It notifies registered ObservadorBateria
 * objects after each change. Every setter stores and then notifies synchronously, and
 * instalacionCambiada forwards installation changes to the same observers. Annotated fields
 * round-trip through Simple XML; the observer list does not.
 */
package Modelo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simpleframework.xml.Element;

/**
 * Performs no calculation; derived values such as _capacidadBateriaAhNecesaria arrive only through
 * their setters.
 */
public class Bateria implements Modelo.ObservadorInstalacion {

	// DATOS QUE SE EXPORTAN A XML
	
	@Element(required = false)
	private String _tipoBateriaNombre;
	
	@Element(required = false)
	private int _tipoBateriaID;
	
	@Element(required = false)
	private int _cantidadBaterias;
	
	/**
	 * An int, so capacity is a whole number, while the needed capacity further down is a float.
	 */
	@Element(required = false)
	private int _capacidadBateriaAh;
	
	/**
	 * The defaults from here to _factorCorreccionPorTemperatura (24, 0.95, 0.15, 0.80 and 1) apply
	 * to a new object and survive loading XML that lacks those elements.
	 */
	@Element(required = false)
	private int _tensionNominalBateria = 24;
	
	@Element(required = false)
	private float _rendimientoBateria = (float)0.95;
	
	@Element(required = false)
	private float _profMaxDescargaDiariaBateria = (float)0.15;
	
	@Element(required = false)
	private float _profMaxDescargaEstacionalBateria = (float)0.80;
	
	@Element(required = false)
	private float _factorCorreccionPorTemperatura = 1;
	
	@Element(required = false)
	private float _capacidadBateriaAhNecesaria;
	
	@Element(required = false)
	private int _numBateriasNecesarias;
	
	// DATOS QUE NO SE EXPORTAN A XML
	
	private List<Modelo.ObservadorBateria> _observadores = new ArrayList<ObservadorBateria>();
	
	/**
	 * Duplicates are allowed, and each copy is notified separately.
	 */
	public void registrarObservador(ObservadorBateria observador) {
		_observadores.add(observador);
	}
	
	public void eliminarObservador(ObservadorBateria observador) {
		_observadores.remove(observador);
	}
	
	/**
	 * Runs BateriaCambiada on each observer in registration order; changing the list from inside a
	 * callback makes the iterator throw ConcurrentModificationException.
	 */
	private void notificarObservadoresBateria() {
		Iterator<ObservadorBateria> i = _observadores.iterator();
		while(i.hasNext()) {
			ObservadorBateria o = i.next();
			o.BateriaCambiada();
		}
	}
	
	// MÉTODOS GET
	
	public String get_tipoBateriaNombre() {
		return _tipoBateriaNombre;
	}
	
	public int get_tipoBateriaID() {
		return _tipoBateriaID;
	}
	
	public int get_cantidadBaterias() {
		return _cantidadBaterias;
	}
	
	public int get_capacidadBateriaAh() {
		return _capacidadBateriaAh;
	}
	
	public int get_tensionNominalBateria() {
		return _tensionNominalBateria;
	}
	
	public float get_rendimientoBateria() {
		return _rendimientoBateria;
	}
	
	public float get_profMaxDescargaDiariaBateria() {
		return _profMaxDescargaDiariaBateria;
	}
	
	public float get_profMaxDescargaEstacionalBateria() {
		return _profMaxDescargaEstacionalBateria;
	}
	
	public float get_factorCorreccionPorTemperatura() {
		return _factorCorreccionPorTemperatura;
	}
	
	public float get_capacidadBateriaAhNecesaria() {
		return _capacidadBateriaAhNecesaria;
	}
	
	public int get_numBateriasNecesarias() {
		return _numBateriasNecesarias;
	}
	
	// MÉTODOS SET
	
	public void set_tipoBateriaNombre(String _tipoBateriaNombre) {
		this._tipoBateriaNombre = _tipoBateriaNombre;
		notificarObservadoresBateria();
	}
	
	public void set_tipoBateriaID(int _tipoBateriaID) {
		this._tipoBateriaID = _tipoBateriaID;
		notificarObservadoresBateria();
	}
	
	public void set_cantidadBaterias(int _cantidadBaterias) {
		this._cantidadBaterias = _cantidadBaterias;
		// No range check: zero or negative counts are stored and announced like any other value.
		notificarObservadoresBateria();
	}
	
	public void set_capacidadBateriaAh(int _capacidadBateriaAh) {
		this._capacidadBateriaAh = _capacidadBateriaAh;
		notificarObservadoresBateria();
	}
	
	public void set_tensionNominalBateria(int _tensionNominalBateria) {
		this._tensionNominalBateria = _tensionNominalBateria;
		notificarObservadoresBateria();
	}
	
	public void set_rendimientoBateria(float _rendimientoBateria) {
		this._rendimientoBateria = _rendimientoBateria;
		notificarObservadoresBateria();
	}
	
	public void set_profMaxDescargaDiariaBateria(float _profMaxDescargaDiariaBateria) {
		this._profMaxDescargaDiariaBateria = _profMaxDescargaDiariaBateria;
		notificarObservadoresBateria();
	}
	
	public void set_profMaxDescargaEstacionalBateria(float _profMaxDescargaEstacionalBateria) {
		this._profMaxDescargaEstacionalBateria = _profMaxDescargaEstacionalBateria;
		notificarObservadoresBateria();
	}
	
	public void set_factorCorreccionPorTemperatura(float _factorCorreccionPorTemperatura) {
		this._factorCorreccionPorTemperatura = _factorCorreccionPorTemperatura;
		notificarObservadoresBateria();
	}
	
	public void set_capacidadBateriaAhNecesaria(float _capacidadBateriaAhNecesaria) {
		this._capacidadBateriaAhNecesaria = _capacidadBateriaAhNecesaria;
		notificarObservadoresBateria();
	}
	
	public void set_numBateriasNecesarias(int _numBateriasNecesarias) {
		this._numBateriasNecesarias = _numBateriasNecesarias;
		notificarObservadoresBateria();
	}

	/**
	 * Relays installation changes so that battery observers only need to register here.
	 */
	@Override
	public void instalacionCambiada() {
		notificarObservadoresBateria();
	}
	
}
