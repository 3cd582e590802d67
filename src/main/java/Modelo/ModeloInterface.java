/*
 * Model contract: database queries, installation access and replacement, PDF generator, observer
 * registration, view-change broadcast.
 */
package Modelo;

public interface ModeloInterface {

	public ConsultasBBDD get_consultasBBDD();
	public Instalacion get_instalacion();
	public GeneradorPDF get_generadorPDF();
	
	public void set_instalacion(Instalacion i);
	
	public void registrarObservador(ObservadorInstalacion observador);
	
	public void vistaCambiada();

}
