/*
 * Listener contract with one callback, ConductoresCambiados, taking no arguments, returning
 * nothing.
 */
package Modelo;

public interface ObservadorConductores {

	public abstract void ConductoresCambiados();
}
