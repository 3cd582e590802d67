/*
 * Gathers every part of one installation and maps it to XML through Simple: strict = false skips
 * unknown elements, and required = false lets any part be missing. The constructor builds each
 * part and hands Conductores the same tipo, consumo, bateria, inversor, panel and aerogenerador
 * instances, so it works on the live objects. registrarObservadoresInstalacion then subscribes the
 * parts to a model so that its installation-change broadcasts reach them.
 */
package Modelo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Instalacion {
	
	@Element(required = false)
	private DatosPersonales _cliente;
	@Element(required = false)
	private DatosPersonales _empresa;
	@Element(required = false)
	private LugarInstalacion _lugarInstalacion;
	@Element(required = false)
	private TipoInstalacion _tipoInstalacion;
	@Element(required = false)
	private Consumo _consumo;
	@Element(required = false)
	private Inversor _inversor;
	@Element(required = false)
	private Bateria _bateria;
	@Element(required = false)
	private ReguladorFV _reguladorFV;
	@Element(required = false)
	private PanelFV _panelFV;
	@Element(required = false)
	private Aerogenerador _aerogenerador;
	@Element(required = false)
	private Conductores _conductores;
	/**
	 * Has no annotation, so Simple neither writes nor reads it.
	 */
	private Dimensionado _dimensionado;
	
	//CONSTRUCTOR
	public Instalacion(){
		
		_cliente = new DatosPersonales();
		_empresa = new DatosPersonales();
		_lugarInstalacion= new LugarInstalacion();
		_tipoInstalacion = new TipoInstalacion();
		_consumo = new Consumo();
		_inversor = new Inversor();
		_bateria = new Bateria();
		_reguladorFV = new ReguladorFV();
		_panelFV = new PanelFV();
		_aerogenerador = new Aerogenerador();
		// Must come after the six parts it receives are built; otherwise it would be handed nulls.
		_conductores = new Conductores(_tipoInstalacion, _consumo, _bateria, _inversor,_panelFV,_aerogenerador);
		// Comes last because it receives this with every other field already set.
		_dimensionado = new Dimensionado(this);
		
	}
	
	/**
	 * Registers the eleven parts, the conductor sections and only the first appliance list (index
	 * 0); lists at other indexes get no calls from the model. Modelo_2.set_instalacion clears its
	 * list before calling this, since each call adds every part again.
	 */
	public void registrarObservadoresInstalacion(ModeloInterface modelo){
		
		//CONTROL
		modelo.registrarObservador(_cliente);
		modelo.registrarObservador(_empresa);
		modelo.registrarObservador(_lugarInstalacion);
		modelo.registrarObservador(_tipoInstalacion);
		modelo.registrarObservador(_panelFV);
		modelo.registrarObservador(_reguladorFV);
		modelo.registrarObservador(_consumo);
		modelo.registrarObservador(_aerogenerador);
		modelo.registrarObservador(_bateria);
		modelo.registrarObservador(_inversor);
		modelo.registrarObservador(_conductores);
		//MODELO
		//Tramos Instalación
		modelo.registrarObservador(_conductores.get_tramos());
		//Listas electrodomésticos
		modelo.registrarObservador(_consumo.get_electrodomesticos()[0]);
	}
	
	//GETS
	public DatosPersonales get_cliente(){
		
		return _cliente;
	}
	public DatosPersonales get_empresa(){
		
		return _empresa;
	}
	public LugarInstalacion get_lugarInstalacion(){
		
		return _lugarInstalacion;
	}
	public TipoInstalacion get_tipoInstalacion(){
		
		return _tipoInstalacion;
	}
	public Consumo get_consumo(){
		
		return _consumo;
	}
	public Bateria get_bateria(){
		
		return _bateria;
	}
	public Inversor get_inversor(){
		
		return _inversor;
	}
	public ReguladorFV get_reguladorFV(){
		
		return _reguladorFV;
	}
	public PanelFV get_panelFV(){
		
		return _panelFV;
	}
	public Aerogenerador get_aerogenerador(){
		
		return _aerogenerador;
	}
	public Dimensionado get_dimensionado(){
		
		return _dimensionado;
	}
	public Conductores get_conductores(){
		
		return _conductores;
	}


}
