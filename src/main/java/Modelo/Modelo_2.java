package Modelo;

import java.io.FileNotFoundException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Modelo_2 implements ModeloInterface {
	
	private GeneradorPDF _generadorPDF;
	private ConsultasBBDD _consultasBBDD;
	private Instalacion _instalacion;
	
	private List<ObservadorInstalacion> _observadores = new ArrayList<ObservadorInstalacion>();
	
	/**
	 * No observers are registered here, so vistaCambiada notifies nobody until set_instalacion
	 * runs.
	 */
	public Modelo_2() throws FileNotFoundException, Exception{
		
		//Se crea la conexión con la base de datos
		try{
			ConexionSQLite.getConexion();
		}
		catch(SQLException ex)
		{
	        // Rethrown unchanged, so construction stops before any other part exists.
	        throw ex;
	    }
	    
		//Se crea el gestor de la base de datos SQLite
		_consultasBBDD = new ConsultasBBDD();
		
		//Se crea la información inicial de la instalación
		_instalacion = new Instalacion();
		
		//Se crea el generador de informes PDF
		_generadorPDF = new GeneradorPDF(this);

	}
	
	//OBSERVADORES MODELO
	public void registrarObservador(ObservadorInstalacion observador){
		
		_observadores.add(observador);
	}
		
	public void eliminarObservador(ObservadorInstalacion observador){
		
		_observadores.remove(observador);
	}
	
	private void eliminarObservadores(){
		
		_observadores.clear();
	}
	
	private void notificarObservadoresInstalacion(){
		
		Iterator<ObservadorInstalacion> i = _observadores.iterator();
		
		while(i.hasNext())
		{
			ObservadorInstalacion observador = i.next();
			observador.instalacionCambiada();
		}
	}
	
	//GETS y SETS OBJETOS MODELO
	@Override
	public Instalacion get_instalacion() {
	
		return _instalacion;
	}
	@Override
	public ConsultasBBDD get_consultasBBDD() {
		
		return _consultasBBDD;
	}
	@Override
	public GeneradorPDF get_generadorPDF() {
		
		return _generadorPDF;
	}
	
	@Override
	public void set_instalacion(Instalacion i) {
	
		// Old listeners are dropped first so the replaced installation stops receiving changes.
		// The PDF generator is registered last, so it is notified after every part.
		eliminarObservadores();
		
		this._instalacion = i;
		
		_instalacion.registrarObservadoresInstalacion(this);
		
		registrarObservador(_generadorPDF);

	}

	@Override
	public void vistaCambiada() {
		
		notificarObservadoresInstalacion();
	}
	



}
