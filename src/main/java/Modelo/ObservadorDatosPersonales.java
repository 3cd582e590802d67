/*
 * Listener contract with one callback, DatosPersonalesCambiados, taking no arguments, returning
 * nothing.
 */
package Modelo;

public interface ObservadorDatosPersonales {
	
	public abstract void DatosPersonalesCambiados();

}
