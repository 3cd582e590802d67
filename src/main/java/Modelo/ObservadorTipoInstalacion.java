/*
 * Listener contract with one callback, TipoInstalacionCambiado, taking no arguments, returning
 * nothing.
 */
package Modelo;

public interface ObservadorTipoInstalacion {

	public abstract void TipoInstalacionCambiado();
}
