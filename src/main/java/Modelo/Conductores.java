/*
 * Computes the current and voltage of each cable run of an installation from the battery, panel,
 * wind generator, inverter and consumption objects, and passes changes on to ObservadorConductores
 * listeners. The constructor builds six runs at zero and registers with the TipoInstalacion, whose
 * type-change callback calls actualizarValoresTramos. That method fills the runs in the order
 * generarTramos created them and then notifies listeners. Annotated fields are saved with Simple
 * XML, and the constructor parameters carry matching element names so the object can be rebuilt
 * through the constructor when read back.
 */
package Modelo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simpleframework.xml.Element;

public class Conductores implements ObservadorInstalacion, ObservadorTipoInstalacion{
	//REFERENCIAS A CLASES TIPOINSTALACION, CONSUMO, BATERIA, PANELFV Y AEROGENERADOR
	@Element(name = "_tipoInstalacion", required = false)
	private TipoInstalacion _tipoInstalacion;
	
	@Element(name = "_consumo", required = false)
	private Consumo _consumo;
	
	@Element(name = "_bateria", required = false)
	private Bateria _bateria;
	
	@Element(name = "_inversor", required = false)
	private Inversor _inversor;
	
	@Element(name = "_panelFV", required = false)
	private PanelFV _panelFV;
	
	@Element(name = "_aerogenerador", required = false)
	private Aerogenerador _aerogenerador;
	
	//DATOS BÁSICOS
	@Element(required = false)
	private float _rendimientoConductores = 0.95f;
	
	//REFERENCIA A LA CLASE TRAMOSINSTALACION QUE GUARDA LISTA TRAMOS CABLEADO
	@Element(required = false)
	private TramosInstalacion _tramos;
	
	//CONSTANTES USADAS PARA EL CÁLCULO
	@Element(required = false)
	private float _ro = 1/56f;
	@Element(required = false)
	private float _AV1 = 0.01f;
	private float _AV2 = 0.02f;
	@Element(required = false)
	private float _AV3 = 0.03f;
	private float _AV05 = 0.005f; //Para los cables entre bateria y regulador
	@Element(required = false)
	private float _V_AC = 230; //Tensión de la instalación AC
	
	//INTENSIDADES Y TENSIONES
	@Element(required = false)
	private float _Vbat;
	@Element(required = false)
	private float _IgenFV;
	@Element(required = false)
	private float _Iaerogen;
	@Element(required = false)
	private float _IcondDC;
	@Element(required = false)
	private float _IcondAC;
	@Element(required = false)
	private float _IinvBat;
	
	//OBSERVADORES
	private List<ObservadorConductores> _observadores = new ArrayList<ObservadorConductores>();

	//CONSTRUCTOR CON REFERENCIA A TIPOINSTALACION, CONSUMO, BATERIA, INVERSOR, PANELFV Y AEROGENERADOR
	public Conductores(@Element(name = "_tipoInstalacion", required = false)TipoInstalacion tIns, 
			@Element(name = "_consumo", required = false)Consumo con,
			@Element(name = "_bateria", required = false)Bateria bat, 
			@Element(name = "_inversor", required = false)Inversor inv,
			@Element(name = "_panelFV", required = false)PanelFV pan,
			@Element(name = "_aerogenerador", required = false)Aerogenerador aerog){
		this._tipoInstalacion = tIns;
		this._consumo = con;
		this._bateria = bat;
		this._inversor = inv;
		this._panelFV = pan;
		this._aerogenerador = aerog;
		this._tramos = new TramosInstalacion(); //Crea una instancia de los Tramos de Instalación
		generarTramos(); //Genera todos los tramos posibles
		// tIns must not be null, since the constructor ends by registering this object with it;
		// the runs are created first so a later type-change callback finds them.
		this._tipoInstalacion.registrarObservador(this);	
	}
	
	// MÉTODOS PARA REGISTRAR OBSERVADORES
	public void registrarObservador(ObservadorConductores observador){
   	   this._observadores.add(observador);
   	   // A new listener is called once right away, so it sees the current state without waiting
   	   // for the next change.
   	   observador.ConductoresCambiados();//LOS RECONCILIA IMEDIATAMENTE
   	 }
   	 
   	 public void eliminarObservador(ObservadorConductores observador){
   	   this._observadores.remove(observador);
   	 }
   	 
   	 /**
   	  * Listeners are called in registration order; a listener must not register or remove
   	  * listeners from inside ConductoresCambiados, as the ArrayList iterator would then throw
   	  * ConcurrentModificationException.
   	  */
   	 private void notificarObservadoresConductores(){
   	   Iterator<ObservadorConductores> i = this._observadores.iterator();
   	   while(i.hasNext()){
   	     ObservadorConductores observador = i.next();
   	     observador.ConductoresCambiados();
   	   }
   	 }
   	 
   	 //GENERA TODOS LOS POSIBLES TRAMOS CABLEADOS CON INTENSIDADES Y TENSIONES A CERO
   	 public void generarTramos(){
   		_IgenFV = 0;
   		_Iaerogen = 0;
   		_IcondDC = 0;
   		_IinvBat = 0;
   		_IcondAC = 0;
   		_Vbat = 0;
   		 
   		_tramos.anadirTramoCableado(new TramoCableado("GeneradorFV y Regulador",1,_IgenFV,_ro,_AV2,_Vbat,0,false));
   		_tramos.anadirTramoCableado(new TramoCableado("Aerogenerador y Regulador",1,_Iaerogen,_ro,_AV2,_Vbat,0,false));
   		_tramos.anadirTramoCableado(new TramoCableado("Regulador y Baterias",1,_IgenFV,_ro,_AV05,_Vbat,0,true));
   		_tramos.anadirTramoCableado(new TramoCableado("Regulador y CargasDC",1,_IcondDC,_ro,_AV3,_Vbat,0,false));
   		_tramos.anadirTramoCableado(new TramoCableado("Inversor y Baterias",1,_IinvBat,_ro,_AV1,_Vbat,0,false));
   		_tramos.anadirTramoCableado(new TramoCableado("Inversor y CargasAC",1,_IcondAC,_ro,_AV3,_V_AC,0,false));
   		
   	 }
   	 
   	 //ACTUALIZA LOS VALORES DE LOS TRAMOS Y LOS PONE DISPONIBLE SEGÚN EL TIPO DE LA INSTALACIÓN O LAS CARGAS
   	 public void actualizarValoresTramos(){
		 // Nothing is computed or notified until the category and load type are set and the runs
		 // exist; every current below is computed for all categories, so each referenced battery,
		 // panel, generator, consumption and inverter object must be non-null.
		 if(_tipoInstalacion.get_categoriaInstalacion()!=null && _tipoInstalacion.get_cargas()!=null && !_tramos.get_listaTramos().isEmpty()) {
			 _Vbat = _bateria.get_tensionNominalBateria();
			 // Example: 8 A per module at maximum power with 2 parallel strings gives 1.25 × 8 × 2
			 // = 20 A.
			 _IgenFV = 1.25f*_panelFV.get_corrienteModuloPMP()*_panelFV.get_numRamasParalelo(); //1.25*IpmpModulo*NumRamasParalelo
			 // Example: a 600 W generator on a 24 V battery gives 1.25 × 600 / 24 = 31.25 A; with
			 // _Vbat at 0 these float divisions give Infinity or NaN instead of throwing.
			 _Iaerogen = 1.25f*(_aerogenerador.get_potNominal()/_Vbat); //Corriente nominal del arogenerador NO indicada en ficha técnica
			 _IcondDC = _consumo.get_potenciaCargasDCAnual()/_Vbat;
			 // Example: 1200 of AC load on a 24 V battery with inverter efficiency 0.9 gives 1200
			 // / 24 / 0.9 ≈ 55.6 A on the battery side, while the AC-load current is 1200 / 230 ≈
			 // 5.2 A.
			 _IinvBat = (_consumo.get_potenciaCargasACAnual()/_Vbat)/_inversor.get_rendimientoInversor();
			 _IcondAC = _consumo.get_potenciaCargasACAnual()/_V_AC;
			 
			 // Every branch below advances the iterator exactly once per run, six times in all, so
			 // the casts depend on the list holding the six runs in generarTramos order; fewer
			 // entries would make next throw NoSuchElementException.
			 Iterator i = _tramos.get_listaTramos().iterator();
			 
			 if(_tipoInstalacion.get_categoriaInstalacion().equals(CategoriaInstalacion.FV) || _tipoInstalacion.get_categoriaInstalacion().equals(CategoriaInstalacion.MIXTA))
				 actualizarTramo((TramoCableado) i.next(),_IgenFV,_Vbat,true);
			 else
				 ((TramoCableado) i.next()).set_disponible(false);
			 
			 if(_tipoInstalacion.get_categoriaInstalacion().equals(CategoriaInstalacion.EOL) || _tipoInstalacion.get_categoriaInstalacion().equals(CategoriaInstalacion.MIXTA))
				 actualizarTramo((TramoCableado) i.next(),_Iaerogen,_Vbat,true);
			 else
				 ((TramoCableado) i.next()).set_disponible(false);
			 
			 // The regulator-battery run is always enabled and sized for the larger source
			 // current: with 20 A FV and 31.25 A wind it gets 31.25 A.
			 if(_IgenFV>_Iaerogen) //La intensidad del cableado se calcula con la mayor intensidad
				 actualizarTramo((TramoCableado) i.next(),_IgenFV,_Vbat,true);
			 else
				 actualizarTramo((TramoCableado) i.next(),_Iaerogen,_Vbat,true);
			 
			 if(_tipoInstalacion.get_cargas().equals(Cargas.DC) || _tipoInstalacion.get_cargas().equals(Cargas.AC_DC))
				 actualizarTramo((TramoCableado) i.next(),_IcondDC,_Vbat,true);
			 else
				 ((TramoCableado) i.next()).set_disponible(false);
			 
			 // AC loads switch both inverter runs together, the battery side at the battery
			 // voltage and the load side at 230 V; otherwise both are marked unavailable.
			 if(_tipoInstalacion.get_cargas().equals(Cargas.AC) || _tipoInstalacion.get_cargas().equals(Cargas.AC_DC)){
				 actualizarTramo((TramoCableado) i.next(),_IinvBat,_Vbat,true);
				 actualizarTramo((TramoCableado) i.next(),_IcondAC,_V_AC,true);
			 }
			 else{
				 ((TramoCableado) i.next()).set_disponible(false);
				 ((TramoCableado) i.next()).set_disponible(false);
			 }
			 
			 this.notificarObservadoresConductores();
		 }
	 }
	 
	 /**
	  * Every caller passes true for disp; runs are made unavailable by calling set_disponible
	  * directly instead.
	  */
	 private void actualizarTramo(TramoCableado tramo, float intens, float tens, boolean disp){
		 tramo.set_intensidad(intens);
		 tramo.set_tension(tens);
		 tramo.set_disponible(disp);
	 }
   	 
	 //GETTERS Y SETTERS
	public TramosInstalacion get_tramos() {return _tramos;}
	
	public float get_rendimientoConductores() {return _rendimientoConductores;}

	/**
	 * Changing the efficiency only notifies listeners; the run currents are not recomputed.
	 */
	public void set_rendimientoConductores(float _rendimientoConductores) {
		this._rendimientoConductores = _rendimientoConductores;
		notificarObservadoresConductores();
	}
	
	/**
	 * An installation change is passed on to listeners without recomputing the runs.
	 */
	@Override
	public void instalacionCambiada() {this.notificarObservadoresConductores();}
	
	/**
	 * Recomputes the runs, which notifies listeners only when the category and load type are both
	 * set.
	 */
	@Override
	public void TipoInstalacionCambiado() {this.actualizarValoresTramos();}
}
