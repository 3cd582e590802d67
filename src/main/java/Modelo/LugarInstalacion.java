/*
 * Holds the installation site fields and maps them to XML by Simple. Only set_municipioID,
 * set_estacionID, set_numDiasAutonomia and the instalacionCambiada relay notify
 * ObservadorLugarInstalacion listeners. The name setters, set_provinciaID and
 * set_distanciaMunicipioEstacion change state silently. A listener therefore sees those values
 * only as they stand at the next notifying call.
 */
package Modelo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simpleframework.xml.Element;

public class LugarInstalacion implements ObservadorInstalacion{
	
	//ATRIBUTOS
	@Element(required = false)
	private String _provinciaNombre;
	@Element(required = false)
	private int _provinciaID;
	@Element(required = false)
	private String _municipioNombre;
	@Element(required = false)
	private int _municipioID;
	@Element(required = false)
	private String _estacionNombre;
	@Element(required = false)
	private int _estacionID;
	@Element(required = false)
	private float _distanciaMunicipioEstacion;
	@Element(required = false)
	private int _numDiasAutonomia;
	
	//OBSERVADORES
	private List<ObservadorLugarInstalacion> _observadores = new ArrayList<ObservadorLugarInstalacion>();
	
	//CONSTRUCTORES
	public LugarInstalacion() {
		// Starts at 3 rather than the int default of 0.
		_numDiasAutonomia = 3;
	}
	
	/**
	 * Duplicates are kept, so a listener added twice is called twice per notification.
	 */
	public void registrarObservador(ObservadorLugarInstalacion observador){
		
		_observadores.add(observador);
	}
	
	public void eliminarObservador(ObservadorLugarInstalacion observador){
		
		_observadores.remove(observador);
	}
	
	private void notificarObservadoresLugarInstalacion(){
		
		Iterator<ObservadorLugarInstalacion> i = _observadores.iterator();
		
		while(i.hasNext())
		{
			ObservadorLugarInstalacion observador = i.next();
			observador.LugarInstalacionCambiado();
		}
	}

	//GETS
	public String get_provinciaNombre(){
		
		return _provinciaNombre;
	}
	public int get_provinciaID(){
		
		return _provinciaID;
	}
	public String get_municipioNombre(){
		
		return _municipioNombre;
	}
	
	public int get_estacionID(){
		
		return _estacionID;
	}
	public String get_estacionNombre(){
		
		return _estacionNombre;
	}
	public int get_municipioID(){
		
		return _municipioID;
	}
	public float get_distanciaMunicipioEstacion(){
		
		return _distanciaMunicipioEstacion;
	}
	public int get_numDiasAutonomia(){
	
		return _numDiasAutonomia;
	}
	//SETS
	public void set_provinciaNombre(String _provinciaNombre){
		
		this._provinciaNombre = _provinciaNombre ;
	}	
	
	public void set_provinciaID(int _provinciaID){
		
		this._provinciaID = _provinciaID;
	}	
	
	/**
	 * Does not notify. Set the name before set_municipioID so that listeners fired by the ID
	 * change already see it.
	 */
	public void set_municipioNombre(String _municipioNombre){
		
		this._municipioNombre =  _municipioNombre;
	}	
	
	public void set_municipioID(int _municipioID){
		
		this._municipioID =  _municipioID ;
		
		notificarObservadoresLugarInstalacion();
	}	
	public void set_estacionID(int _estacionID){
		
		this._estacionID =  _estacionID;
		
		notificarObservadoresLugarInstalacion();
	}	
	
	/**
	 * Silent like the other name setters; call it before set_estacionID so that listeners read the
	 * matching name.
	 */
	public void set_estacionNombre(String _estacionNombre){
		
		this._estacionNombre =  _estacionNombre;
	}	
	/**
	 * Also silent: a new distance reaches listeners only with the next notifying setter or relay.
	 */
	public void set_distanciaMunicipioEstacion(float distancia){
		
		this._distanciaMunicipioEstacion =  distancia ;	
	}
	
	public void set_numDiasAutonomia(int _numDiasAutonomia){
		this._numDiasAutonomia = _numDiasAutonomia;
		
		notificarObservadoresLugarInstalacion();
	}
	
	public void instalacionCambiada(){
		notificarObservadoresLugarInstalacion();
	}

}
