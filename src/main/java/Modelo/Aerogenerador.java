/*
 * Holds the wind-turbine data of a design: inputs such as model, count, mounting height and
 * turbine characteristics, and computed results such as the monthly arrays. Every setter stores
 * its value and then notifies the registered ObservadorAerogenerador objects synchronously,
 * whatever the value. instalacionCambiada forwards installation changes to those same observers,
 * which chains installation updates through to them. Annotated fields are written to and read from
 * XML by the Simple framework; the observer list carries no annotation and is left out.
 */
package Modelo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementArray;

/**
 * Implements ObservadorInstalacion only to forward installation changes; all of its own state
 * lives in the fields below.
 */
public class Aerogenerador implements Modelo.ObservadorInstalacion {
	
	// DATOS QUE SE EXPORTAN A XML

	// Datos aportados para el diseño
	
	@Element(required = false)
	private String _tipoAerogeneradorNombre;
	
	/**
	 * Marked required = false like every annotated field here, so XML that lacks this element
	 * still loads and the field keeps its initial value.
	 */
	@Element(required = false)
	private int _tipoAerogeneradorID;
	
	@Element(required = false)
	private int _numAerogeneradoresInstalados;
	
	/**
	 * Starts at 10 and keeps that value unless a setter or an XML element replaces it.
	 */
	@Element(required = false)
	private int _alturaMontaje = 10;
	
	/**
	 * Default 0.94, cast to float because the literal is a double.
	 */
	@Element(required = false)
	private float _rendimientoReguladorEolico = (float)0.94;
	
	// Información asociada al aerogenerador
	
	@Element(required = false)
	private float _potNominal; // Potencia nominal
	
	@Element(required = false)
	private float _veloArranque;
	
	@Element(required = false)
	private float _veloPotNominal;
	
	@Element(required = false)
	private float _veloParada;
	
	@Element(required = false)
	private float _diametro;
	
	/**
	 * Default 0.05; the characteristics from _potNominal to _diametro have no initializer and
	 * start at 0.
	 */
	@Element(required = false)
	private float _margenSeguridad = (float)0.05;
	
	@Element(required = false)
	private float _pesoEol;

	@Element(required = false)
	private int _numAerogeneradoresNecesarios;
	
	// Otras informaciones
	
	@Element(required = false)
	private float _energiaProdPromDiaAG;
	
	/**
	 * The monthly arrays start as null, and their getters return null until a setter or loaded XML
	 * fills them, so readers must check before indexing.
	 */
	@ElementArray(required = false)
	private String[] _nombreMes;
	
	@ElementArray(required = false)
	private double[] _velocMediaViento_alturaTorre;
	
	@ElementArray(required = false)
	private double[] _energiaProdMensual;
	
	@ElementArray(required = false)
	private double[] _energiaProdPromedDiario;
	
	@ElementArray(required = false)
	private double[] _eficienciaMediaAerogenerador;
	
	@ElementArray(required = false)
	private double[] _factorCapacidad;
	
	// DATOS QUE NO SE EXPORTAN A XML
	
	private List<Modelo.ObservadorAerogenerador> _observadores = new ArrayList<ObservadorAerogenerador>();
	
	/**
	 * Adds without checking for duplicates, so an observer added twice is notified twice per
	 * change.
	 */
	public void registrarObservador(ObservadorAerogenerador observador) {
		_observadores.add(observador);
	}
	
	/**
	 * Removes only the first matching entry, comparing with equals, as List.remove(Object) does.
	 */
	public void eliminarObservador(ObservadorAerogenerador observador) {
		_observadores.remove(observador);
	}
	
	/**
	 * Calls AerogeneradorCambiado on each observer in registration order on the calling thread;
	 * registering or removing an observer inside that callback makes the ArrayList iterator throw
	 * ConcurrentModificationException.
	 */
	private void notificarObservadoresAerogenerador() {
		Iterator<ObservadorAerogenerador> i = _observadores.iterator();
		while(i.hasNext()) {
			ObservadorAerogenerador o = i.next();
			o.AerogeneradorCambiado();
		}
	}
	
	// MÉTODOS GET
	
	public String get_tipoAerogeneradorNombre() {
		return _tipoAerogeneradorNombre;
	}
	
	public int get_tipoAerogeneradorID() {
		return _tipoAerogeneradorID;
	}
	
	public int get_numAerogeneradoresInstalados() {
		return _numAerogeneradoresInstalados;
	}
	
	public int get_alturaMontaje() {
		return _alturaMontaje;
	}
	
	public float get_rendimientoReguladorEolico() {
		return _rendimientoReguladorEolico;
	}
	
	public float get_potNominal() {
		return _potNominal;
	}
	
	public float get_veloArranque() {
		return _veloArranque;
	}
	
	public float get_veloPotNominal() {
		return _veloPotNominal;
	}
	
	public float get_veloParada() {
		return _veloParada;
	}
	
	public float get_diametro() {
		return _diametro;
	}
	
	public float get_margenSeguridad() {
		return _margenSeguridad;
	}
	
	public float get_pesoEol() {
		return _pesoEol;
	}
	
	public int get_numAerogeneradoresNecesarios() {
		return _numAerogeneradoresNecesarios;
	}
	
	public float get_energiaProdPromDiaAG() {
		return _energiaProdPromDiaAG;
	}
	
	public String[] get_nombreMes() {
		return _nombreMes;
	}
	
	/**
	 * Returns the stored array itself, not a copy, so writing into it changes the model without
	 * notifying observers.
	 */
	public double[] get_velocMediaViento_alturaTorre() {
		return _velocMediaViento_alturaTorre;
	}
	
	public double[] get_energiaProdMensual() {
		return _energiaProdMensual;
	}
	
	public double[] get_energiaProdPromedDiario() {
		return _energiaProdPromedDiario;
	}
	
	public double[] get_eficienciaMediaAerogenerador() {
		return _eficienciaMediaAerogenerador;
	}
	
	public double[] get_factorCapacidad() {
		return _factorCapacidad;
	}
	
	// MÉTODOS SET
	
	public void set_tipoAerogeneradorNombre(String _tipoAerogeneradorNombre) {
		this._tipoAerogeneradorNombre = _tipoAerogeneradorNombre;
		// Notifies even when the new value equals the old one, as every setter here does.
		notificarObservadoresAerogenerador();
	}
	
	public void set_tipoAerogeneradorID(int _tipoAerogeneradorID) {
		this._tipoAerogeneradorID = _tipoAerogeneradorID;
		notificarObservadoresAerogenerador();
	}
	
	public void set_numAerogeneradoresInstalados(int _numAerogeneradores) {
		this._numAerogeneradoresInstalados = _numAerogeneradores;
		notificarObservadoresAerogenerador();
	}
	
	public void set_alturaMontaje(int _alturaMontaje) {
		this._alturaMontaje = _alturaMontaje;
		notificarObservadoresAerogenerador();
	}
	
	public void set_rendimientoReguladorEolico(float _rendimientoReguladorEolico) {
		this._rendimientoReguladorEolico = _rendimientoReguladorEolico;
		notificarObservadoresAerogenerador();
	}
	
	public void set_potNominal(float _potNominal) {
		this._potNominal = _potNominal;
		notificarObservadoresAerogenerador();
	}
	
	public void set_veloArranque(float _veloArranque) {
		this._veloArranque = _veloArranque;
		notificarObservadoresAerogenerador();
	}
	
	public void set_veloPotNominal(float _veloPotNominal) {
		this._veloPotNominal = _veloPotNominal;
		notificarObservadoresAerogenerador();
	}
	
	public void set_veloParada(float _veloParada) {
		this._veloParada = _veloParada;
		notificarObservadoresAerogenerador();
	}
	
	public void set_diametro(float _diametro) {
		this._diametro = _diametro;
		notificarObservadoresAerogenerador();
	}
	
	public void set_margenSeguridad(float _margenSeguridad) {
		this._margenSeguridad = _margenSeguridad;
		notificarObservadoresAerogenerador();
	}
	
	public void set_pesoEol(float _pesoEol) {
		this._pesoEol = _pesoEol;
		notificarObservadoresAerogenerador();
	}
	
	/**
	 * Stored as given; nothing in this class derives it from the other fields, so callers must
	 * compute and set it.
	 */
	public void set_numAerogeneradoresNecesarios(int _numAerogeneradoresNecesarios) {
		this._numAerogeneradoresNecesarios = _numAerogeneradoresNecesarios;
		notificarObservadoresAerogenerador();
	}
	
	public void set_energiaProdPromDiaAG(float _energiaProdPromDiaAG) {
		this._energiaProdPromDiaAG = _energiaProdPromDiaAG;
		notificarObservadoresAerogenerador();
	}
	
	/**
	 * Copies element by element into a new array so later edits to the caller's array do not reach
	 * the model; a null argument throws NullPointerException at length before anything is stored
	 * or notified.
	 */
	public void set_nombreMes(String[] nombreMes) {
		this._nombreMes = new String[nombreMes.length];
		for(int i = 0; i < nombreMes.length; i++)
			this._nombreMes[i] = nombreMes[i];
		notificarObservadoresAerogenerador();
	}
	
	/**
	 * Same copy-then-notify pattern: for example, a 12-element input gives a new 12-element array,
	 * and observers run once after the whole copy, not once per element.
	 */
	public void set_velocMediaViento_alturaTorre(double[] velocMediaViento_alturaTorre) {
		this._velocMediaViento_alturaTorre = new double[velocMediaViento_alturaTorre.length];
		for(int i = 0; i < velocMediaViento_alturaTorre.length; i++)
			this._velocMediaViento_alturaTorre[i] = velocMediaViento_alturaTorre[i];
		notificarObservadoresAerogenerador();
	}
	
	public void set_energiaProdMensual(double[] energiaProdMensual) {
		this._energiaProdMensual = new double[energiaProdMensual.length];
		for(int i = 0; i < energiaProdMensual.length; i++)
			this._energiaProdMensual[i] = energiaProdMensual[i];
		notificarObservadoresAerogenerador();
	}
	
	public void set_energiaProdPromedDiario(double[] energiaProdPromedDiario) {
		this._energiaProdPromedDiario = new double[energiaProdPromedDiario.length];
		for(int i = 0; i < energiaProdPromedDiario.length; i++)
			this._energiaProdPromedDiario[i] = energiaProdPromedDiario[i];
		notificarObservadoresAerogenerador();
	}
	
	public void set_eficienciaMediaAerogenerador(double[] eficienciaMediaAerogenerador) {
		this._eficienciaMediaAerogenerador = new double[eficienciaMediaAerogenerador.length];
		for(int i = 0; i < eficienciaMediaAerogenerador.length; i++)
			this._eficienciaMediaAerogenerador[i] = eficienciaMediaAerogenerador[i];
		notificarObservadoresAerogenerador();
	}
	
	public void set_factorCapacidad(double[] factorCapacidad) {
		this._factorCapacidad = new double[factorCapacidad.length];
		for(int i = 0; i < factorCapacidad.length; i++)
			this._factorCapacidad[i] = factorCapacidad[i];
		notificarObservadoresAerogenerador();
	}

	/**
	 * Forwards the installation change as is, so observers of this object also hear about
	 * installation updates without registering there.
	 */
	@Override
	public void instalacionCambiada() {
		notificarObservadoresAerogenerador();
	}
	
}
