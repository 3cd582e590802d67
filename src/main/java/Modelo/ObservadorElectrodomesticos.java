/*
 * Listener contract with one callback, electrodomesticosCambiados, taking no arguments, returning
 * nothing.
 */
package Modelo;

public interface ObservadorElectrodomesticos {
	
	public abstract void electrodomesticosCambiados();

}
