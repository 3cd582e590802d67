/*
 * Listener contract with one callback, TramosInstalacionCambiados, taking no arguments, returning
 * nothing.
 */
package Modelo;

public interface ObservadorTramosInstalacion {

	public abstract void TramosInstalacionCambiados();
}
