/*
 * Holds panel data and monthly figures mapped to XML by Simple, with the three arrays written
 * through @ElementArray. Every setter stores its value and then calls PanelFVCambiado on each
 * registered ObservadorPanelFV. instalacionCambiada relays installation-wide changes to the same
 * listeners. The two float-array setters copy their input, but all array getters return the stored
 * array itself. Writing into a returned array therefore changes the panel data without any
 * notification.
 */
package Modelo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementArray;

public class PanelFV implements ObservadorInstalacion{
	
	//ATRIBUTOS
	@Element(required = false)
	private String _tipoPanelFVNombre;
	@Element(required = false)
	private int _tipoPanelFVID;
	@Element(required = false)
	private int _numPanelesFVInstalados;
	@Element(required = false)
	private int _orientacionPanelesFV;
	@Element(required = false)
	private int _inclinacionPanelesFV;
	@Element(required = false)
	private int _potenciaNominalPanelFV;
	@Element(required = false)
	private float _corrienteModuloPMP;
	@Element(required = false)
	private float _tensionModuloPMP;
	@Element(required = false)
	private float _pesoFV;
	@Element(required = false)
	private int _numRamasParalelo;
	@Element(required = false)
	private int _numModulosSerie;
	/**
	 * Stored as given: nothing here derives it from _numRamasParalelo and _numModulosSerie, so it
	 * can differ from their product.
	 */
	@Element(required = false)
	private int _numTotalModulos;
	@Element(required = false)
	private float _radiacionGlobal;
	@Element(required = false)
	private int _inclinacionOptima;
	@Element(required = false)
	private int _orientacionOptima;
	@ElementArray(required = false)
	private String[] _nombreMes;
	/**
	 * Null until set_radiacionInclinacionOptima runs; its length is whatever the caller passes,
	 * not fixed at twelve.
	 */
	@ElementArray(required = false)
	private float[] _radiacionInclinacionOptima;
	/**
	 * Null until set_energiaProducida runs, with the caller's array length.
	 */
	@ElementArray(required = false)
	private float[] _energiaProducida;
	
	
	//OBSERVADORES
	private List<ObservadorPanelFV> _observadores = new ArrayList<ObservadorPanelFV>();
	
	
	//CONSTRUCTORES
	
	public PanelFV() {
		_inclinacionOptima = 0;
		_orientacionOptima = 0;
		// Starts at 1 instead of the float default of 0.
		_pesoFV = 1;
		// Twelve names, Enero at index 0 through Diciembre at index 11. The two float arrays are
		// not created here, so their getters return null until set.
		_nombreMes  = new String[]{"Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio","Agosto", "Septiembre", "Octubre", "Noviembre","Diciembre"};
	
	}
	
	
	/**
	 * Duplicates are kept, so a listener registered twice is notified twice per change.
	 */
	public void registrarObservador(ObservadorPanelFV observador){
		
		_observadores.add(observador);
	}
	
	public void eliminarObservador(ObservadorPanelFV observador){
		
		_observadores.remove(observador);
	}
	

	
	/**
	 * Listeners run in registration order. Adding or removing one during the loop makes the
	 * ArrayList iterator throw ConcurrentModificationException.
	 */
	private void notificarObservadoresPanelFV(){
		
		Iterator<ObservadorPanelFV> i = _observadores.iterator();
		
		while(i.hasNext())
		{
			ObservadorPanelFV observador = i.next();
			observador.PanelFVCambiado();
		}
	}

	//GETS
	public String get_tipoPanelFVNombre(){
		
		return _tipoPanelFVNombre;
	}
	public int get_tipoPanelFVID(){
		
		return _tipoPanelFVID;
	}
	public int get_numPanelesFVInstalados(){
		
		return _numPanelesFVInstalados;
	}
	public int get_orientacionPanelesFV(){
		
		return _orientacionPanelesFV;
	}
	public int get_inclinacionPanelesFV(){
		
		return _inclinacionPanelesFV;
	}
	public int get_potenciaNominalPanelFV(){
		
		return _potenciaNominalPanelFV;
	}
	
	public float get_corrienteModuloPMP(){
		
		return _corrienteModuloPMP;
	}
	
	public float get_tensionModuloPMP(){
		
		return _tensionModuloPMP;
	}
	
	public float get_pesoFV(){
		
		return _pesoFV;
	}
	
	public int get_numRamasParalelo(){
		
		return _numRamasParalelo;
	}
	public int get_numModulosSerie(){
		
		return _numModulosSerie;
	}
	public int get_numTotalModulos(){
		
		return _numTotalModulos;
	}
	
	public float get_radiacionGlobal(){
		
		return _radiacionGlobal;
	}
	
	public int get_inclinacionOptima(){
		
		return _inclinacionOptima;
	}
	
	public int get_orientacionOptima(){
		
		return _orientacionOptima;
	}
	
	/**
	 * Returns the stored array, not a copy, and there is no setter for it.
	 */
	public String[] get_nombreMes(){
		return _nombreMes;
	}
	
	/**
	 * Returns the stored array itself, or null before its setter has run.
	 */
	public float[] get_radiacionInclinacionOptima(){
		return _radiacionInclinacionOptima;
	}
	
	/**
	 * Returns the stored array itself, or null before set_energiaProducida has run.
	 */
	public float[] get_energiaProducida(){
		return _energiaProducida;
	}
	
	//SETS
	public void set_tipoPanelFVNombre(String _tipoPanelFVNombre){
		
		this._tipoPanelFVNombre = _tipoPanelFVNombre;
		
		notificarObservadoresPanelFV();
	}
	
	public void set_tipoPanelFVID(int _tipoPanelFVID){
		
		this._tipoPanelFVID = _tipoPanelFVID;
		
		notificarObservadoresPanelFV();
	}
	
	public void set_numPanelesFVInstalados(int _numPanelesFVInstalados){
		
		this._numPanelesFVInstalados = _numPanelesFVInstalados;
		
		notificarObservadoresPanelFV();
		
	}
	
	public void set_orientacionPanelesFV(int _orientacionPanelesFV){
		
		this._orientacionPanelesFV = _orientacionPanelesFV;
		
		notificarObservadoresPanelFV();
	}
	
	public void set_inclinacionPanelesFV(int _inclinacionPanelesFV){
		
		this._inclinacionPanelesFV = _inclinacionPanelesFV;
		
		notificarObservadoresPanelFV();
	}
	
	public void set_potenciaNominalPanelFV(int _potenciaNominalPanelFV){
		
		this._potenciaNominalPanelFV = _potenciaNominalPanelFV;
		
		notificarObservadoresPanelFV();
	}
	
	public void set_corrienteModuloPMP(float _corrienteModuloPMP){
		
		this._corrienteModuloPMP = _corrienteModuloPMP;
		
		notificarObservadoresPanelFV();
	}
	
	public void set_tensionModuloPMP(float _tensionModuloPMP){
		
		this._tensionModuloPMP = _tensionModuloPMP;
		
		notificarObservadoresPanelFV();
	}
	
	public void set_pesoFV(float _pesoFV){
		
		this._pesoFV = _pesoFV;
		
		notificarObservadoresPanelFV();
	}
	
	public void set_numRamasParalelo(int _numRamasParalelo){
		
		this._numRamasParalelo = _numRamasParalelo;
		
		notificarObservadoresPanelFV();
	}
	
	public void set_numModulosSerie(int _numModulosSerie){
		
		this._numModulosSerie = _numModulosSerie;
		
		notificarObservadoresPanelFV();
	}
	
	public void set_numTotalModulos(int _numTotalModulos){
		
		this._numTotalModulos = _numTotalModulos;
		
		notificarObservadoresPanelFV();
	}
	
	public void set_radiacionGlobal(float _radiacionGlobal){
		
		this._radiacionGlobal = _radiacionGlobal;
		
		notificarObservadoresPanelFV();
	}
	
	public void set_inclinacionOptima(int _inclinacionOptima){
		
		this._inclinacionOptima = _inclinacionOptima;
		
		notificarObservadoresPanelFV();
	}
	
	public void set_orientacionOptima(int _orientacionOptima){
		
		this._orientacionOptima = _orientacionOptima;
		
		notificarObservadoresPanelFV();
	}
	
	/**
	 * Copies element by element into a new array of the same length, so later writes to the
	 * caller's array do not reach this one. A null argument throws NullPointerException at
	 * radiacion.length before anything changes. An empty array still replaces the field and
	 * notifies.
	 */
	public void set_radiacionInclinacionOptima(float[] radiacion){
		
		this._radiacionInclinacionOptima = new float[radiacion.length];
		
		for(int i=0;i<radiacion.length;i++){
			
			_radiacionInclinacionOptima[i]= radiacion[i];
		}
		
		notificarObservadoresPanelFV();
		
	}
	
	/**
	 * Follows the same copy-then-notify steps as set_radiacionInclinacionOptima, with the same
	 * null and empty cases.
	 */
	public void set_energiaProducida(float[] energiaProducida){
		
		this._energiaProducida = new float[energiaProducida.length];
		
		for(int i=0;i<energiaProducida.length;i++){
			
			_energiaProducida[i]= energiaProducida[i];
		}
		
		notificarObservadoresPanelFV();
	}
	
	
	
	/**
	 * Relays the model's installation change as PanelFVCambiado to this panel's listeners without
	 * altering any field.
	 */
	public void instalacionCambiada(){
		notificarObservadoresPanelFV();
	}

}
