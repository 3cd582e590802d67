/*
 * Holds inverter data mapped to XML by Simple and broadcasts changes to it. Every setter stores
 * its value and then calls InversorCambiado on each registered ObservadorInversor, and
 * instalacionCambiada relays a model-wide installation change to the same listeners. The listener
 * list has no annotation, so Simple does not serialize it.
 */
package Modelo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simpleframework.xml.Element;

public class Inversor implements ObservadorInstalacion{
	
	//ATRIBUTOS
	@Element(required = false)
	private String _tipoInversorNombre;
	@Element(required = false)
	private int _tipoInversorID;
	/**
	 * EstimacionConsumo uses this as a divisor when a month has AC load. Left at the float default
	 * of 0, it makes that month's result infinite or NaN.
	 */
	@Element(required = false)
	private float _rendimientoInversor;
	@Element(required = false)
	private float _potenciaNominalInversor;
	@Element(required = false)
	private float _potenciaNecesariaInversor;

	//OBSERVADORES
	private List<ObservadorInversor> _observadores = new ArrayList<ObservadorInversor>();
	
	/**
	 * Duplicates are kept, so an observer registered twice is notified twice; eliminarObservador
	 * removes one occurrence per call.
	 */
	public void registrarObservador(ObservadorInversor observador){
		
		_observadores.add(observador);
	}
	
	public void eliminarObservador(ObservadorInversor observador){
		
		_observadores.remove(observador);
	}
	

	
	/**
	 * Listeners run in registration order on the caller's thread. Adding or removing a listener
	 * during the loop makes the ArrayList iterator throw ConcurrentModificationException.
	 */
	private void notificarObservadoresInversor(){
		
		Iterator<ObservadorInversor> i = _observadores.iterator();
		
		while(i.hasNext())
		{
			ObservadorInversor observador = i.next();
			observador.InversorCambiado();
		}
	}

	//GETS
	public String get_tipoInversorNombre(){
		
		return _tipoInversorNombre;
	}
	public int get_tipoInversorID(){
		
		return _tipoInversorID;
	}
	public float get_rendimientoInversor(){
		
		return _rendimientoInversor;
	}
	public float get_potenciaNominalInversor(){
		
		return _potenciaNominalInversor;
	}
	
	public float get_potenciaNecesariaInversor(){
		
		return _potenciaNecesariaInversor;
	}
	
	
	//SETS
	public void set_tipoInversorNombre(String _tipoInversorNombre){
		
		this._tipoInversorNombre = _tipoInversorNombre;
		
		notificarObservadoresInversor();
	}	
	public void set_tipoInversorID(int _tipoInversorID){
		
		this._tipoInversorID = _tipoInversorID;
		
		notificarObservadoresInversor();
	}	
	public void set_rendimientoInversor(float _rendimientoInversor){
		
		this._rendimientoInversor = _rendimientoInversor;
		
		notificarObservadoresInversor();
	}	
	public void set_potenciaNominalInversor(float _potenciaNominalInversor){
		
		this._potenciaNominalInversor = _potenciaNominalInversor;
		
		notificarObservadoresInversor();
		
	}
	public void set_potenciaNecesariaInversor(float _potenciaNecesariaInversor){
		
		this._potenciaNecesariaInversor = _potenciaNecesariaInversor;
		
		notificarObservadoresInversor();
		
	}
		
	
	public void instalacionCambiada(){
		notificarObservadoresInversor();
	}


}
