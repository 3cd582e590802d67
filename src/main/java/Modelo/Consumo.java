/*
 * Holds the monthly and yearly consumption figures of the installation plus one
 * UsosElectrodomesticos per month, and tells registered ObservadorConsumo objects whenever any
 * figure is replaced. Every setter assigns its field and then notifies, so each call triggers one
 * full round of callbacks. It is itself an observer of the installation and forwards those changes
 * to its own observers. The observer list carries no annotation, so it is not written to XML.
 */
package Modelo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementArray;

/**
 * Consumo de la instalación: los usos de electrodomésticos de cada mes y los valores que calcula
 * EstimacionConsumo. Los arrays tienen un valor por mes, índice 0 = enero ... 11 = diciembre.
 */
public class Consumo implements ObservadorInstalacion {

	// DATOS QUE SE EXPORTAN A XML
	
	@ElementArray(required = false)
	private UsosElectrodomesticos[] _electrodomesticos;
	
	/**
	 * required = false lets a document lacking this element still be read; each month array starts
	 * as twelve zeros.
	 */
	@ElementArray(required = false)
	private float[] _potenciaCargasAC = new float[12];
	
	@ElementArray(required = false)
	private float[] _potenciaCargasDC = new float[12];
	
	@ElementArray(required = false)
	private float[] _energiaAC = new float[12];
	
	@ElementArray(required = false)
	private float[] _energiaDC = new float[12];
	
	@ElementArray(required = false)
	private float[] _consumoMedioDiario = new float[12];
	
	/**
	 * Yearly figures are single values that stay 0 until their setter runs.
	 */
	@Element(required = false)
	private float _potenciaCargasACAnual;
	
	@Element(required = false)
	private float _potenciaCargasDCAnual;
	
	@Element(required = false)
	private float _energiaACAnual;
	
	@Element(required = false)
	private float _energiaDCAnual;
	
	@Element(required = false)
	private float _consumoMedioDiarioAnual;
	
	// DATOS QUE NO SE EXPORTAN A XML
	
	private List<ObservadorConsumo> _observadores = new ArrayList<ObservadorConsumo>();
	
	/**
	 * One usage object per month is created up front, so every index from 0 to 11 holds an object
	 * before any use.
	 */
	public Consumo() {
		_electrodomesticos = new UsosElectrodomesticos[12];
		for (int i = 0; i < _electrodomesticos.length; i++) {
			_electrodomesticos[i] = new UsosElectrodomesticos();
		}
	}
	
	public void registrarObservador(ObservadorConsumo observador) {
		// Duplicates are not checked, so an observer registered twice is notified twice per
		// change.
		_observadores.add(observador);
	}
	
	private void notificarObservadoresConsumo() {
		// Observers are called in registration order.
		Iterator<ObservadorConsumo> i = _observadores.iterator();
		while(i.hasNext()) {
			i.next().ConsumoCambiado();
		}
	}
	
	// MÉTODOS GET
	
	public UsosElectrodomesticos[] get_electrodomesticos() {
		// Returns the array itself, not a copy; changes made through it do not notify observers.
		return _electrodomesticos;
	}
	
	public float[] get_potenciaCargasAC() {
		return _potenciaCargasAC;
	}
	
	public float[] get_potenciaCargasDC() {
		return _potenciaCargasDC;
	}
	
	public float[] get_energiaAC() {
		return _energiaAC;
	}
	
	public float[] get_energiaDC() {
		return _energiaDC;
	}
	
	public float[] get_consumoMedioDiario() {
		return _consumoMedioDiario;
	}
	
	public float get_potenciaCargasACAnual() {
		return _potenciaCargasACAnual;
	}
	
	public float get_potenciaCargasDCAnual() {
		return _potenciaCargasDCAnual;
	}
	
	public float get_consumoMedioDiarioAnual() {
		return _consumoMedioDiarioAnual;
	}
	
	/**
	 * Media del consumo medio diario de diciembre, enero y febrero
	 */
	public float get_consumoMedioDiarioInvierno() {
		// Worked example: December 4, January 5, February 6 gives (4 + 5 + 6) / 3 = 5. The
		// division is done in float, so 4 + 5 + 5 gives 4.6666665.
		return (_consumoMedioDiario[11] + _consumoMedioDiario[0] + _consumoMedioDiario[1]) / 3;
	}
	
	/**
	 * Media del consumo medio diario de marzo, abril y mayo
	 */
	public float get_consumoMedioDiarioPrimavera() {
		return (_consumoMedioDiario[2] + _consumoMedioDiario[3] + _consumoMedioDiario[4]) / 3;
	}
	
	/**
	 * Media del consumo medio diario de junio, julio y agosto
	 */
	public float get_consumoMedioDiarioVerano() {
		return (_consumoMedioDiario[5] + _consumoMedioDiario[6] + _consumoMedioDiario[7]) / 3;
	}
	
	/**
	 * Media del consumo medio diario de septiembre, octubre y noviembre
	 */
	public float get_consumoMedioDiarioOtono() {
		return (_consumoMedioDiario[8] + _consumoMedioDiario[9] + _consumoMedioDiario[10]) / 3;
	}
	
	// MÉTODOS SET
	
	public void set_potenciaCargasAC(float[] _potenciaCargasAC) {
		// Stores the caller's array, not a copy, then notifies; later edits to that array change
		// this object without any notification.
		this._potenciaCargasAC = _potenciaCargasAC;
		notificarObservadoresConsumo();
	}
	
	public void set_potenciaCargasDC(float[] _potenciaCargasDC) {
		this._potenciaCargasDC = _potenciaCargasDC;
		notificarObservadoresConsumo();
	}
	
	public void set_energiaAC(float[] _energiaAC) {
		this._energiaAC = _energiaAC;
		notificarObservadoresConsumo();
	}
	
	public void set_energiaDC(float[] _energiaDC) {
		this._energiaDC = _energiaDC;
		notificarObservadoresConsumo();
	}
	
	public void set_consumoMedioDiario(float[] _consumoMedioDiario) {
		this._consumoMedioDiario = _consumoMedioDiario;
		notificarObservadoresConsumo();
	}
	
	public void set_potenciaCargasACAnual(float _potenciaCargasACAnual) {
		this._potenciaCargasACAnual = _potenciaCargasACAnual;
		notificarObservadoresConsumo();
	}
	
	public void set_potenciaCargasDCAnual(float _potenciaCargasDCAnual) {
		this._potenciaCargasDCAnual = _potenciaCargasDCAnual;
		notificarObservadoresConsumo();
	}
	
	public void set_energiaACAnual(float _energiaACAnual) {
		this._energiaACAnual = _energiaACAnual;
		notificarObservadoresConsumo();
	}
	
	public void set_energiaDCAnual(float _energiaDCAnual) {
		this._energiaDCAnual = _energiaDCAnual;
		notificarObservadoresConsumo();
	}
	
	public void set_consumoMedioDiarioAnual(float _consumoMedioDiarioAnual) {
		this._consumoMedioDiarioAnual = _consumoMedioDiarioAnual;
		notificarObservadoresConsumo();
	}
	
	/**
	 * Relays installation changes to this object's observers.
	 */
	@Override
	public void instalacionCambiada() {
		notificarObservadoresConsumo();
	}
	
}
